/*
 * Keeps a process-wide, bounded list of LocationModel fixes and a running flag, together with
 * tuning constants for intervals and distances. getInstance creates the shared instance lazily.
 * addLocation appends while fewer than 10000 entries are held and drops later ones without notice,
 * getLastLocation returns the newest entry, and clear trims the oldest. These methods,
 * setALCRunning and destroy all lock on the class object. After destroy the cache is null and the
 * instance is reset, so getInstance builds a fresh one.
 */
package io.flutter.service;

import java.util.ArrayList;
import java.util.List;

public class LocationModelManager {

    public static final int Interval = 2000;
    public static final int FastestInterval = 1000;
    public static final float AcceptableHorizontalAccuracy = 65f;
    public static final float ALC_DISTANCE = 30f;
    public static final float SLC_DISTANCE = 500f;
    public static final float FLAG_FOR_MOVE_TOO_FAST = 50f;
    public static final float MAX_CACHE_SIZE = 10000f;
    public static final float FLAG_FOR_SWITCH_SLC_TO_ALC = 300f;



    /**
     * volatile lets isALCRunning() see the latest value without taking the lock.
     */
    private volatile boolean isALCRunning = false;
    private static LocationModelManager instance;

    private List<LocationModel> locationCache;


    public List<LocationModel> getLocationCache() {
        return locationCache;
    }

    public void setLocationCache(List<LocationModel> locationCache) {
        this.locationCache = locationCache;
    }

    public boolean isALCRunning() {
        return isALCRunning;
    }

    public void setALCRunning(boolean ALCRunning) {
        synchronized (LocationModelManager.class) {
            isALCRunning = ALCRunning;
        }
    }

    public LocationModel getLastLocation() {
        synchronized (LocationModelManager.class) {
            if (locationCache.isEmpty()) {
                return null;
            }
            return locationCache.get(locationCache.size() - 1);
        }
    }

    public static LocationModelManager getInstance() {
        synchronized (LocationModelManager.class) {
            if (instance == null) {
                instance = new LocationModelManager();
            }
            return instance;
        }
    }

    public LocationModelManager() {
        if (locationCache == null) {
            locationCache = new ArrayList<>();
        }
    }

    public void addLocation(LocationModel location) {
        synchronized (LocationModelManager.class) {
            // The size is widened to float for this check; once 10000 entries are held, the
            // 10001st add is ignored.
            if (locationCache.size() < MAX_CACHE_SIZE) {
                locationCache.add(location);
            }
        }
    }

    /**
     * Drops the first index entries, e.g. with 5 cached, clear(2) keeps the last 3. The kept
     * entries are copied into a new list, so the dropped ones are freed.
     */
    public void clear(int index) {
        synchronized (LocationModelManager.class) {
            // An index of zero keeps everything in a new copy, an index at or past the size
            // empties the list in place, and a negative index throws from subList.
            if (index >= locationCache.size()) {
                locationCache.clear();
            } else {
                locationCache = new ArrayList<>(locationCache.subList(index, locationCache.size()));
            }
        }
    }

    public void destroy() {
        synchronized (LocationModelManager.class) {
            isALCRunning = false;
            if (locationCache != null) {
                locationCache.clear();
                locationCache = null;
            }
            instance = null;
        }
    }
}

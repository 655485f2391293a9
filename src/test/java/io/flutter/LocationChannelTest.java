/*
 * Tests the location channel with the GPS tracker service running under Robolectric. started
 * clears the shared LocationModelManager cache, grants both location permissions and calls
 * startLocationServer. Tests then feed fixes through host.gps and read them back with
 * getLastLocation. Others check the permission gate, the accuracy filter and how locationConfig
 * changes the GPS request. The rest cover cache clearing after upload results, the bound service's
 * wait time, and the GPS and battery settings screens.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.PowerManager;

import io.flutter.service.GpsLocationTracker;
import io.flutter.service.LocationModelManager;

import java.util.List;

import org.junit.Test;

import start.Host;

public class LocationChannelTest extends AppTestBase {

    private Host started() throws Exception {
        Host host = start();
        // The manager is a singleton whose cache outlives a test, so it is cleared before the
        // server starts; otherwise old fixes could answer getLastLocation.
        LocationModelManager.getInstance().getLocationCache().clear();
        host.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        host.call(LOCATION, "startLocationServer", null);
        return host;
    }

    @Test
    public void trackerRecordsFixesForGetLastLocation() throws Exception {
        Host host = started();
        assertEquals("success: true", host.call(LOCATION, "locationServiceIsRunning", null));
        // Before any fix the last location is null, and the reply says so.
        assertEquals("success: null", host.call(LOCATION, "getLastLocation", null));
        host.gps(39.90, 116.39, 10);
        host.gps(39.91, 116.40, 20);
        // The later fix wins. Its time is read back from the manager, so the test does not depend
        // on when the fix was made, and 116.40 prints as 116.4.
        assertEquals("success: {\"latitude\":39.91,\"longitude\":116.4,\"accuracy\":20.0,\"time\":"
                + LocationModelManager.getInstance().getLastLocation().getTime() + "}", host.call(LOCATION, "getLastLocation", null));
    }

    @Test
    public void withoutPermissionNothingStarts() throws Exception {
        Host host = start();
        host.call(LOCATION, "startLocationServer", null);
        // Without granted permission the service reports that it is not running.
        assertEquals("success: false", host.call(LOCATION, "locationServiceIsRunning", null));
    }

    @Test
    public void inaccurateFixesAreDropped() throws Exception {
        Host host = started();
        // One metre over the limit is enough to drop the fix.
        host.gps(39.90, 116.39, LocationModelManager.AcceptableHorizontalAccuracy + 1);
        assertEquals("success: null", host.call(LOCATION, "getLastLocation", null));
    }

    @Test
    public void locationConfigChangesTheRequest() throws Exception {
        Host host = started();
        LocationManager locations = (LocationManager) host.service(GpsLocationTracker.class).getSystemService(Context.LOCATION_SERVICE);
        // 30 s becomes a 30000 ms interval in the request, and 50 m a 50f minimum distance.
        assertEquals("success: true", host.call(LOCATION, "locationConfig", "{\"upload_interval_regular\":30,\"stay_distance\":50}"));
        List<LocationRequest> requests = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER);
        // The tracker requests again on each config, so the newest request is the last one
        // recorded.
        LocationRequest request = requests.get(requests.size() - 1);
        assertEquals(30000, request.getIntervalMillis());
        assertEquals(50f, request.getMinUpdateDistanceMeters(), 0);
        // Omitting upload_interval_regular keeps 30000 ms while the distance moves to 70.
        host.call(LOCATION, "locationConfig", "{\"stay_distance\":70}");
        requests = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER);
        request = requests.get(requests.size() - 1);
        assertEquals(30000, request.getIntervalMillis());
        assertEquals(70f, request.getMinUpdateDistanceMeters(), 0);
    }

    @Test
    public void uploadSuccessEmptiesTheCacheAndFailureKeepsIt() throws Exception {
        Host host = started();
        host.gps(39.90, 116.39, 10);
        // A failed upload leaves the single cached fix in place.
        host.call(LOCATION, "sendLocationFail", null);
        assertEquals(1, LocationModelManager.getInstance().getLocationCache().size());
        host.call(LOCATION, "sendLocationSuccess", null);
        assertEquals(0, LocationModelManager.getInstance().getLocationCache().size());
    }

    @Test
    public void waitTimeIsSetThroughTheBoundService() throws Exception {
        Host host = started();
        host.call(LOCATION, "setLocationWaitTime", null);
        // The channel call reaches the tracker through its binder, and with no argument it sets
        // 1000.
        assertEquals(1000, host.service(GpsLocationTracker.class).getWaitTime());
    }

    @Test
    public void gpsStateAndSettingsScreens() throws Exception {
        Host host = start();
        host.gpsEnabled(false);
        assertEquals("success: false", host.call(LOCATION, "checkGpsIsOpen", null));
        host.call(LOCATION, "jumpToOpenGps", null);
        // takeEvents drains the recorded start, so the next check sees only new ones.
        assertEquals("[started: android.settings.LOCATION_SOURCE_SETTINGS]", host.takeEvents().toString());
        host.call(LOCATION, "requestHighPowerConsumption", null);
        assertEquals("[started: android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS package:com.soldeza.flutter]", host.takeEvents().toString());
        shadowOf((PowerManager) host.main().getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations("com.soldeza.flutter", true);
        // Once the app is exempt from battery optimization, asking again starts nothing.
        host.call(LOCATION, "requestHighPowerConsumption", null);
        assertTrue(host.takeEvents().isEmpty());
    }
}

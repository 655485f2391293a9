/*
 * Runs as a foreground service that listens to the GPS provider and hands each accurate enough fix
 * to the LocationModelManager singleton. onCreate posts the notification, subscribes to EventBus
 * and to the local "upload_location_data" broadcast, then requests updates. onEvent changes the
 * interval and distance and then requests again, and onDestroy removes the updates and both
 * subscriptions. Updates are never requested while fine location permission is missing. Clients
 * that bind get the service itself through LocalBinder.
 */
package io.flutter.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.flutter.model.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Foreground location service. It records GPS fixes no less accurate than
 * AcceptableHorizontalAccuracy into LocationModelManager, follows the upload interval and stay
 * distance from locationConfig, and drops the cached fixes once Flutter reports them uploaded.
 */
public class GpsLocationTracker extends Service implements LocationListener {

    /**
     * startForeground rejects an id of 0, so this must stay non-zero.
     */
    private static final int NOTIFICATION_ID = 1;

    private final IBinder binder = new LocalBinder();
    private LocationManager locationManager;
    /**
     * Milliseconds, the unit requestLocationUpdates takes; onEvent converts the seconds it
     * receives into this unit.
     */
    private long interval = LocationModelManager.Interval;
    /**
     * Metres; 0 asks for fixes however little the device moves, until locationConfig sends a stay
     * distance.
     */
    private float minDistance = 0;
    private int waitTime;

    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the fixes cached when the upload result arrives are dropped.
            if (intent.getBooleanExtra("success", false)) {
                // A missing "success" extra reads as false, so the cache is kept for the next
                // upload.
                LocationModelManager manager = LocationModelManager.getInstance();
                manager.clear(manager.getLocationCache().size());
            }
        }
    };

    public class LocalBinder extends Binder {
        public GpsLocationTracker getService() {
            return GpsLocationTracker.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the channels first, because the builder below names channel "1".
        NotificationChannels.getInstance().init(this);
        Notification notification = new Notification.Builder(this, "1")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .build();
        startForeground(NOTIFICATION_ID, notification);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        EventBus.getDefault().register(this);
        // A local broadcast, so only intents sent inside this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, new IntentFilter("upload_location_data"));
        requestLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, and onCreate then
        // registers everything again.
        return START_STICKY;
    }

    private void requestLocationUpdates() {
        // Without the permission it returns before any request, so no fix is delivered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Removing first makes the new interval and distance replace the earlier request for this
        // listener.
        locationManager.removeUpdates(this);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, minDistance, this);
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        if (msg.getCode() != EventMsg.CODE_GPS_TIME_UPDATE) {
            return;
        }
        // object1 is the upload interval in seconds and object2 the stay distance in metres; a
        // null keeps the current value.
        if (msg.getObject1() != null) {
            // For example, 30 becomes 30000 ms; the long literal makes the product a long, so a
            // large value cannot overflow an int. A non-Integer object1 throws ClassCastException.
            interval = ((Integer) msg.getObject1()) * 1000L;
        }
        if (msg.getObject2() != null) {
            // The Integer is unboxed and widened to float metres, so 50 becomes 50.0.
            minDistance = (Integer) msg.getObject2();
        }
        // Requests again even when both objects were null, which renews the same request.
        requestLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix without an accuracy is dropped, and one exactly at the limit is kept.
        if (location.hasAccuracy() && location.getAccuracy() <= LocationModelManager.AcceptableHorizontalAccuracy) {
            LocationModelManager.getInstance().addLocation(new LocationModel(location.getLatitude(),
                    location.getLongitude(), location.getAccuracy(), location.getTime()));
        }
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Removed first, so no fix is handled after the subscriptions go away.
        locationManager.removeUpdates(this);
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        stopForeground(true);
        super.onDestroy();
    }
}

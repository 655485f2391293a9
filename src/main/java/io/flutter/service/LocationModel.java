package io.flutter.service;

/**
 * A GPS fix held by LocationModelManager and sent to Flutter as JSON by getLastLocation; time is the
 * fix's UTC time in milliseconds.
 */
public class LocationModel {
    private double latitude;
    private double longitude;
    private float accuracy;
    private long time;

    public LocationModel(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}

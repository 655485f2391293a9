/*
 * Holds one raw location point. The coordinates are numbers, and created stays an ISO time string
 * for callers to parse.
 */
package io.flutter.model;

/**
 * A raw location of a track entry; created is its ISO time.
 */
public class TrackLocationModel {

    private double latitude;
    private double longitude;
    /**
     * Kept as text, so no time zone conversion happens here.
     */
    private String created;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}

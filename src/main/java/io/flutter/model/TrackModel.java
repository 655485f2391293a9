/*
 * Plain data holder for one tracking record: a stay flag, one stay detail and a list of location
 * points.
 */
package io.flutter.model;

import java.util.List;

public class TrackModel {

    /**
     * The getter is named isIs_stay after this field, and a boolean defaults to false when it is
     * never set.
     */
    private boolean is_stay;
    private TrackStayModel stays;
    /**
     * Stays null until setLocations runs, and getLocations hands back the same list object, so
     * callers share it.
     */
    private List<TrackLocationModel> locations;

    public boolean isIs_stay() {
        return is_stay;
    }

    public void setIs_stay(boolean is_stay) {
        this.is_stay = is_stay;
    }

    public TrackStayModel getStays() {
        return stays;
    }

    public void setStays(TrackStayModel stays) {
        this.stays = stays;
    }

    public List<TrackLocationModel> getLocations() {
        return locations;
    }

    public void setLocations(List<TrackLocationModel> locations) {
        this.locations = locations;
    }

}

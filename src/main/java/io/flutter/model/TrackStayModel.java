/*
 * Plain bean for one stay that fastjson fills and writes through its getters and setters, so each
 * underscore property name must match the JSON key exactly as written. The JSONField(serialize =
 * false, deserialize = false) marks keep timeAxisType, marker and circle out of both parsing and
 * writing. JSON can therefore never set these three or emit them, and the screen assigns them
 * after parsing. No value is checked or clamped here: coordinates, radius and times are kept
 * exactly as received.
 */
package io.flutter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.Marker;
import java.util.List;

/**
 * A stay in a track entry (is_stay true), parsed by fastjson; timeAxisType, marker and circle belong to the
 * track screen: 0 is a stay on the time axis, 1 and 2 a raw start and end, -1 the spacer.
 */
public class TrackStayModel {

    private String address;
    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    private int address_type;
    private String my_address;
    private String group_name;
    private String group_type;
    private String poi_name;
    /**
     * Also an int, so an absent poi_type reads as 0.
     */
    private int poi_type;
    private double latitude;
    private double longitude;
    private int radius;
    /**
     * Kept as the raw JSON string; nothing here parses it as a time, so its format is whatever the
     * server sends.
     */
    private String start_time;
    private String end_time;
    /**
     * Defaults to 0 when the key is absent.
     */
    private int frequency;
    /**
     * fastjson builds the elements from the declared generic type TackCoordinatesModel; a missing
     * key leaves the list null, not empty.
     */
    private List<TackCoordinatesModel> coordinates;
    /**
     * The same annotation sits on each field and on both of its accessors because fastjson can
     * find a property through the field or through the getter and setter; marking every route
     * keeps it out entirely.
     */
    @JSONField(serialize = false, deserialize = false)
    private int timeAxisType;
    @JSONField(serialize = false, deserialize = false)
    private Marker marker;
    @JSONField(serialize = false, deserialize = false)
    private Circle circle;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddress_type() {
        return address_type;
    }

    public void setAddress_type(int address_type) {
        this.address_type = address_type;
    }

    public String getMy_address() {
        return my_address;
    }

    public void setMy_address(String my_address) {
        this.my_address = my_address;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public int getPoi_type() {
        return poi_type;
    }

    public void setPoi_type(int poi_type) {
        this.poi_type = poi_type;
    }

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

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public List<TackCoordinatesModel> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<TackCoordinatesModel> coordinates) {
        this.coordinates = coordinates;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getTimeAxisType() {
        return timeAxisType;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setTimeAxisType(int timeAxisType) {
        this.timeAxisType = timeAxisType;
    }

    @JSONField(serialize = false, deserialize = false)
    public Marker getMarker() {
        return marker;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @JSONField(serialize = false, deserialize = false)
    public Circle getCircle() {
        return circle;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setCircle(Circle circle) {
        this.circle = circle;
    }

}

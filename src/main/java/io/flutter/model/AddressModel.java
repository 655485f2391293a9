/*
 * Holds one saved address, read and written as JSON through its getters and setters. It has no
 * logic.
 */
package io.flutter.model;

/**
 * A saved place of an account (account/address); type 1 home, 2 work, 3 school, 4 other.
 */
public class AddressModel {

    /**
     * The server's id for the address, kept as a string.
     */
    private String id;
    private String address;
    private double latitude;
    private double longitude;
    private String name;
    /**
     * Stays 0 when the JSON omits it, which is not one of the listed types.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}

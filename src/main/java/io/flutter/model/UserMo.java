/*
 * Holds an account's id and name as strings; neither is checked or defaulted, so either may be
 * null.
 */
package io.flutter.model;

/**
 * The account answered by account/info.
 */
public class UserMo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

/*
 * Read-only place to open the map at. Latitude and longitude are Strings, so callers parse them to
 * numbers before use and must handle null or malformed text.
 */
package com.ralbetra.longyan.bean;

/**
 * The place a page opens the map at (community_address_location).
 */
public class CreateAdressLocationBean {
    private String latitude;
    private String longitude;
    private String address;
    private String name;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}

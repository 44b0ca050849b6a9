/* Stand-in for the Baidu Location SDK (not served by any registry): only the members the app calls. */
package com.baidu.location;

/**
 * A location fix with its address, as the stand-in LocationClient reports it. An empty one (as
 * the app creates before any fix) holds no place.
 */
public class BDLocation {
    /** Network location result, the SDK's code for a successful fix. */
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;

    public BDLocation() {
    }

    BDLocation(int locType, double latitude, double longitude, String country, String province, String city,
               String district, String street, String streetNumber) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}

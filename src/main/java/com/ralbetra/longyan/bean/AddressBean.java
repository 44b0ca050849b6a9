/*
 * Mutable holder for one located place: two double coordinates, the address parts from country
 * down to street and street number, and a result code kept as text. Getters and setters pair
 * one-to-one with the fields and do no checking or conversion. Every field is a double or a
 * String, both serializable, so the whole bean can be serialized as one object.
 */
package com.ralbetra.longyan.bean;

import java.io.Serializable;

/**
 * A located place as the shell hands it on: point, address parts, and the locating result code.
 */
public class AddressBean implements Serializable {
    /**
     * Coordinates default to 0.0 until set, so a bean that was never filled in reads as the point
     * 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private String address;
    private String streetNumber;
    private String street;
    /**
     * The code is a String, not a number, so callers compare it as text.
     */
    private String code;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

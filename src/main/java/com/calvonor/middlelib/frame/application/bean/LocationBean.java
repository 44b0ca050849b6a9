/*
 * Plain holder for a place: title, address, city and district strings plus a latitude and
 * longitude pair, each read and written through its own getter and setter.
 */
package com.calvonor.middlelib.frame.application.bean;

// 带标题、地址和经纬度的位置信息
public class LocationBean {

    private String title;//标题
    private String address;//地址
    private String city;//城市

    private String district;//所在区
    /**
     * Both coordinates start at 0.0 until their setters are called, so a location never given
     * coordinates reads as 0,0 rather than as missing.
     */
    private double latitude;//纬度
    private double longitude;//经度

    public String getTitle() {
        return title;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


}

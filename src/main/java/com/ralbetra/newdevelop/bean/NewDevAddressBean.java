/*
 * Carries one position through an Android Parcel: the constructor that takes a Parcel reads the
 * fields back in the exact order writeToParcel writes them, and CREATOR hands that constructor to
 * the platform when the bean is unpacked from an Intent extra. AddressLocator fills the located
 * fields and the coordinates. GeoSearchManager builds its reverse-geocode request from the
 * latitude and longitude. The remaining members are plain getters and setters that do no checks.
 */
package com.ralbetra.newdevelop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 打卡地址: a located position, its address parts and the places near it; travels between the
 * clock-in screen and the map screen as the extra "addressBean".
 */
public class NewDevAddressBean implements Parcelable {

    /**
     * Set only when no position could be had. In that case AddressLocator leaves the address parts
     * null and both coordinates at 0.0, so a reader should look at the code first.
     */
    private String code;
    /**
     * As AddressLocator fills them, describe is street plus street number with no separator, and
     * address puts city and district in front. For example, city "A", district "B", street "C" and
     * number "5" give describe "C5" and address "ABC5".
     */
    private String describe;
    private String address;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * Degrees as the location client reports them, in the coordinate type it was set to; both stay
     * 0.0 for a no_network bean.
     */
    private double latitude;
    private double longitude;
    private PoiInfo poiInfo;
    private List<PoiInfo> poiInfoList;

    public NewDevAddressBean() {
    }

    /**
     * Reads in the same order as writeToParcel: eight strings, the two doubles, the single place,
     * then the list. A change on one side must be mirrored on the other, or every later field is
     * read from the wrong bytes.
     */
    protected NewDevAddressBean(Parcel in) {
        code = in.readString();
        describe = in.readString();
        address = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The class loader lets the Parcel rebuild the PoiInfo; a null written by writeParcelable
        // reads back as null.
        poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
        // Rebuilds a new ArrayList with PoiInfo.CREATOR; a list written as null reads back as
        // null.
        poiInfoList = in.createTypedArrayList(PoiInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(describe);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(poiInfo, flags);
        // A typed list writes no class names, so the reader must supply the matching CREATOR, as
        // the constructor does.
        dest.writeTypedList(poiInfoList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean carries no file descriptors.
        return 0;
    }

    public static final Creator<NewDevAddressBean> CREATOR = new Creator<NewDevAddressBean>() {
        @Override
        public NewDevAddressBean createFromParcel(Parcel in) {
            return new NewDevAddressBean(in);
        }

        @Override
        public NewDevAddressBean[] newArray(int size) {
            return new NewDevAddressBean[size];
        }
    };

    /** "no_network" when no position could be had. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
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

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public List<PoiInfo> getPoiInfoList() {
        return poiInfoList;
    }

    public void setPoiInfoList(List<PoiInfo> poiInfoList) {
        this.poiInfoList = poiInfoList;
    }
}

/*
 * Holds the signed-in user's profile values as one shared instance. Each value is kept in a field
 * and mirrored in the preference store obtained from PreferenceHelper. Setters write the field,
 * store the value under its key and commit. Getters return the field, but reload it from the store
 * whenever it is null or empty (for the int code, whenever it is -1). Location values live only in
 * memory, and clearConfigInfo blanks every stored profile value through the same setters before
 * wiping further keys that have no field here.
 */
package com.ralbetra.publictools.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.ralbetra.publictools.utils.PreferenceHelper;

public class BaseMgr {


    /**
     * Preference store that every getter reads from and every setter writes to; assigned once in
     * the constructor.
     */
    private PreferenceHelper sp;
    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static BaseMgr mgr;
    /**
     * Each string field acts as a memory cache: null or empty means not yet loaded, so the
     * matching getter goes back to the store.
     */
    private String ID, UserName, Mobile, HeadImageUrl, AccessToken, address, MyInfo, cityName, deptid, emplid;
    private String mPosition;
    private String department;
    private Bitmap bitmap;
    private String sex;
    private BDLocation bdLocation;
    /**
     * Latitude and longitude are never persisted, so they read 0 until set and again after the
     * process restarts.
     */
    private double longitude = 0;
    private double latitude = 0;
    private String inviter;

    public String getHeadNeturl() {
        // After a restart the field is null, so the value under the avatarImg key is read and
        // cached; if the stored value is also empty, the store is read again on every call.
        if (TextUtils.isEmpty(HeadNeturl)) {
            HeadNeturl = sp.getString(SP_HEAD_PIC_URL, "");
        }
        return HeadNeturl;
    }

    public void setHeadNeturl(String headNeturl) {
        // Field first, then the store, then commit, so the next getter and any later read of the
        // store see the same value.
        HeadNeturl = headNeturl;
        sp.setString(SP_HEAD_PIC_URL, headNeturl);
        sp.commit();
    }

    private String HeadNeturl;

    /**
     * -1 means not loaded, and it is also the default returned when the key is absent.
     */
    private int code = -1;

    public String getUserName() {
        if (TextUtils.isEmpty(UserName)) {
            UserName = sp.getString(SP_USERNAME, "");
        }
        return UserName;
    }

    public void setPosition(String position) {
        mPosition = position;
        sp.setString(SP_POSITION, position);
        sp.commit();
    }

    public String getPosition() {
        if (TextUtils.isEmpty(mPosition)) {
            mPosition = sp.getString(SP_POSITION, "");
        }
        return mPosition;
    }

    public void setDepartment(String department) {
        this.department = department;
        sp.setString(SP_DEPARTMENT, department);
        sp.commit();
    }

    public String getDepartment() {
        if (TextUtils.isEmpty(department)) {
            department = sp.getString(SP_DEPARTMENT, "");
        }
        return department;
    }

    public void setSex(String sex) {
        this.sex = sex;
        sp.setString(SP_SEX, sex);
        sp.commit();
    }

    public String getSex() {
        if (TextUtils.isEmpty(sex)) {
            sex = sp.getString(SP_SEX, "");
        }
        return sex;
    }

    public void setCode(int code) {
        this.code = code;
        sp.setInt(SP_CODE, code);
        sp.commit();
    }

    public int getCode() {
        // Example: after setCode(5) the field holds 5 and no read happens; after clearConfigInfo
        // the field is -1, so each call reads the stored -1 again.
        if (code == -1) {
            this.code = sp.getInt(SP_CODE, -1);
        }
        return code;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
        sp.setString(SP_USERNAME, userName);
        sp.commit();
    }

    public void setMobile(String mMobile) {
        Mobile = mMobile;
        sp.setString(SP_MOBILE, Mobile);
        sp.commit();
    }

    public String getEmplid() {
        if (TextUtils.isEmpty(emplid)) {
            emplid = sp.getString(SP_Emplid, "");
        }
        return emplid;
    }

    public void setEmplid(String emplid) {
        this.emplid = emplid;
        sp.setString(SP_Emplid, this.emplid);
        sp.commit();
    }

    public String getDeptid() {
        if (TextUtils.isEmpty(deptid)) {
            deptid = sp.getString(SP_DEPTID, "");
        }
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
        sp.setString(SP_DEPTID, this.deptid);
        sp.commit();
    }

    public String getMobile() {
        if (TextUtils.isEmpty(Mobile)) {
            Mobile = sp.getString(SP_MOBILE, "");
        }
        return Mobile;
    }

    public void setAddress(String address) {
        this.address = address;

        sp.setString(SP_ADDRESS, address);
        sp.commit();
    }

    public String getAddress() {
        if (TextUtils.isEmpty(address)) {
            address = sp.getString(SP_ADDRESS, "");
        }
        return address;
    }

    public String getID() {
        if (TextUtils.isEmpty(ID)) {
            ID = sp.getString(SP_ID, "");
        }
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
        sp.setString(SP_ID, this.ID);
        sp.commit();
    }

    public String getHeadImageUrl() {
        if (TextUtils.isEmpty(HeadImageUrl)) {
            HeadImageUrl = sp.getString(SP_HEADIMAGEURL, "");
        }
        return HeadImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
        sp.setString(SP_HEADIMAGEURL, HeadImageUrl);
        sp.commit();
    }

    public String getAccessToken() {
        if (TextUtils.isEmpty(AccessToken)) {
            // Uses the literal key TOKEN, the same key clearConfigInfo also blanks directly
            // through PreferenceHelper.
            AccessToken = sp.getString("TOKEN", "");
        }
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
        sp.setString("TOKEN", AccessToken);
        sp.commit();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Boxes the primitive field, so the result is never null and is 0.0 before any set.
     */
    public Double getLatitude() {
        return this.latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public BDLocation getBdLocation() {
        // Returns a blank BDLocation rather than null, so callers get an empty location until
        // setBdLocation supplies a real one.
        if (this.bdLocation == null) {
            this.bdLocation = new BDLocation();
        }
        return this.bdLocation;
    }

    public String getMyInfo() {
        if (TextUtils.isEmpty(MyInfo)) {
            MyInfo = sp.getString(SP_MYINFO, "");
        }
        return MyInfo;
    }


    public void setMyInfo(String myInfo) {
        MyInfo = myInfo;
        sp.setString(SP_MYINFO, MyInfo);
        sp.commit();
    }


    public void clearConfigInfo() {
        // The token is passed null while the other strings are passed empty; either way its getter
        // treats the field as unloaded.
        setAccessToken(null);
        setHeadImageUrl("");
        setID("");
        setMyInfo("");
        setUserName("");
        setAddress("");
        setMobile("");
        setCityName("");
        setEmplid("");
        setDeptid("");
        setSex("");
        // Restores the -1 sentinel so getCode treats the code as unloaded.
        setCode(-1);
        setDepartment("");
        setPosition("");
        setHeadNeturl("");
        setInviter("");
        // These keys have no field in this class, so they are written directly by name rather than
        // through a setter.
        PreferenceHelper.getInstance().setString("homejsonversion_local", "");
        PreferenceHelper.getInstance().setString("homebuttonjson", "");
        PreferenceHelper.getInstance().setString("homejsonversion_net", "");
        PreferenceHelper.getInstance().setString("resource_version", "");
        PreferenceHelper.getInstance().setString("resource_version_json", "");
        PreferenceHelper.getInstance().setString("activityId", "");
        PreferenceHelper.getInstance().setString("scanliferule", "");
        PreferenceHelper.getInstance().setString("five_new_infomation", "");
        PreferenceHelper.getInstance().setString("personhomebuttonjson", "");
        PreferenceHelper.getInstance().setString("TOKEN", "");

    }

    public Object getCityName() {
        if (TextUtils.isEmpty(cityName)) {
            cityName = sp.getString(SP_CITYNAME, "");
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        sp.setString(SP_CITYNAME, this.cityName);
        sp.commit();
    }

    private BaseMgr() {
        // The store is taken once here, which is why every getter and setter can use it without a
        // null check.
        this.sp = PreferenceHelper.getInstance();
    }


    /**
     * Synchronized so that two threads calling this for the first time still end up sharing one
     * instance.
     */
    public static synchronized BaseMgr getInstance() {
        if (mgr == null)
            mgr = new BaseMgr();
        return mgr;
    }


    /**
     * 获取邀请人的ID
     */
    public String getInviter() {
        if (TextUtils.isEmpty(inviter)) {
            inviter = sp.getString(SP_INVITE, "");
        }
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
        sp.setString(SP_INVITE, this.inviter);
        sp.commit();
    }


    /**
     * Preference keys; avatarImg and sp_headimageurl are separate keys, so the two head image
     * values are stored and cleared independently.
     */
    private static final String SP_ID = "sp_id";
    private static final String SP_CITYNAME = "cityName";
    private static final String SP_USERNAME = "sp_username";
    private static final String SP_MOBILE = "sp_mobile";
    private static final String SP_HEADIMAGEURL = "sp_headimageurl"; // 头像
    private static final String SP_HEAD_PIC_URL = "avatarImg";        //头像网路地址
    private static final String SP_ADDRESS = "sp_address";
    private static final String SP_MYINFO = "sp_myinfo";
    private static final String SP_CODE = "CODE";
    private static final String SP_Emplid = "emplId";
    private static final String SP_DEPTID = "deptid";
    private static final String SP_BITMAP = "bitmap";
    private static final String SP_DEPARTMENT = "department";
    private static final String SP_POSITION = "position";
    private static final String SP_SEX = "sex";
    private static final String SP_INVITE = "inviter";


}

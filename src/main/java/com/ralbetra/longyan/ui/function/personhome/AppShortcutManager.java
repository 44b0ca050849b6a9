/*
 * Fetches the signed-in user's profile and avatar URL from the server, stores them in BaseMgr and
 * announces them on EventBus for UserFragment. loadPersonInfo parses the response into
 * PersonInfoBean, copies each non-empty name, department, head and gender value into BaseMgr, then
 * posts EVENT_USER_INFO with the parsed user info. loadAvatar saves and posts EVENT_HEAD_URL only
 * when the returned photo URL is non-empty and differs from the URL the caller passes in. In both
 * paths values are stored before the event is posted, and parse failures are logged rather than
 * rethrown.
 */
package com.ralbetra.longyan.ui.function.personhome;

import android.text.TextUtils;

import com.ralbetra.longyan.bean.HeadPicUrlBean;
import com.ralbetra.longyan.bean.PersonInfoBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.ui.fragment.UserFragment;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息管理类，处理用户信息及头像的获取
 */
public class AppShortcutManager {
    private static AppShortcutManager instance;

    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized AppShortcutManager getInstance() {
        if (instance == null) {
            instance = new AppShortcutManager();
        }
        return instance;
    }

    /**
     * 接口获取用户信息
     */
    public void loadPersonInfo(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("","");
        // The response arrives as Object and is cast to String; handleResponse wraps parsing so a
        // failure is logged instead of escaping the callback.
        HttpUtils.getInstance().request(1, ApiConstants.PERSON_INFO, paramsMap, this, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String body) {
                try {
                    parsePersonInfo(body);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }

            @Override
            public void onError(HttpError error) {
                // A failed request is only logged; no event is posted, so subscribers keep their
                // previous data.
                Logger.getInstance().error(error.getMessage());
            }
        });
    }

    /**
     * 接口获取用户头像
     */
    public void loadAvatar(final String currentAvatarUrl) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("","");
        HttpUtils.getInstance().request(1, ApiConstants.QUERY_AVATAR, paramsMap, this, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String body) {
                try {
                Gson gson = new Gson();
                HeadPicUrlBean headPicUrlBean = gson.fromJson(body, HeadPicUrlBean.class);
                // A response without a bean or dataMap throws here, and the catch below logs it.
                String avatarUrl = headPicUrlBean.getDataMap().getPhoto();
                if(avatarUrl!=null&&avatarUrl.length()>0){
                    // An unchanged URL causes no save and no event.
                    if(!TextUtils.equals(avatarUrl,currentAvatarUrl)) {

                        saveHeadUrl(avatarUrl);

                        // Saving first means subscribers that read BaseMgr when the event arrives
                        // see the new URL.
                        EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_HEAD_URL, avatarUrl));
                    }
                }
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    private void saveHeadUrl(String avatarUrl){
        BaseMgr.getInstance().setHeadNeturl(avatarUrl);
    }

    private void parsePersonInfo(String body) {
        try {
            Gson gson = new Gson();
            PersonInfoBean personInfoBean = gson.fromJson(body, PersonInfoBean.class);
            // A missing dataMap or user info throws; the exception is logged here, so the outer
            // catch in handleResponse does not see it.
            PersonInfoBean.DataMapBean.UserInfoBean userInfo = personInfoBean.getDataMap().getUserInfo();
            String xingMing = userInfo.getXingMing();//姓名
            // Stored before posting, so BaseMgr already holds the new values when subscribers
            // react.
            saveUserInfo(userInfo);
            EventBus.getDefault().post(new EventCenter<>(UserFragment.EVENT_USER_INFO, userInfo));
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    private void saveUserInfo(PersonInfoBean.DataMapBean.UserInfoBean userInfo) {
        BaseMgr instance = BaseMgr.getInstance();
        String xingMing =   userInfo.getXingMing();//姓名
        String orgName = userInfo.getDepartmentName();//部门
        String head  = userInfo.getHead();//职位
        String gender = userInfo.getGender();//性别

        // Each field is overwritten only when non-empty, so a response missing a field keeps the
        // value stored earlier.
        if(xingMing!=null&&xingMing.length()>0){
            instance.setUserName(xingMing);
        }
        if(orgName!=null&&orgName.length()>0){
            instance.setDepartment(orgName);
        }
        if(head!=null&&head.length()>0){
            instance.setPosition(head);
        }
        if(gender!=null&&gender.length()>0){
            instance.setSex(gender);
        }

    }

    public interface UserInfoCallback{
        void onAvatar(String avatarUrl);
        void onUserInfo(PersonInfoBean.DataMapBean.UserInfoBean info);
    }

    public interface ResultCallback{
        void onResult(String str);
    }

}

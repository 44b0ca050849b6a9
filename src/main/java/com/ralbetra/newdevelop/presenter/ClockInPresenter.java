/*
 * Runs the two attendance clock-in requests: loadCheckinInit fetches the initial state, and
 * commitCheckin sends a clock-in built from a location bean and a remark. Both go through the
 * HttpUtils singleton and parse the raw string response into NewDevClockInBean. Both report to the
 * one view held by BasePresenter, which tells them apart by the onData tag: 1 for init, 2 for
 * commit.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.NewDevAddressBean;
import com.ralbetra.newdevelop.bean.NewDevClockInBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 打卡提交的业务操作
 */
public class ClockInPresenter extends BasePresenter<ListCallback<NewDevClockInBean>> {

    public ClockInPresenter(ListCallback<NewDevClockInBean> view, Context context) {
        super(view, context);
    }

    /**
     * 考勤初始化
     */
    public void loadCheckinInit() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.getInstance().request(0, ApiUrls.checkinInitUrl, params, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        // The response entity is cast to String; any other type would throw
                        // ClassCastException here.
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail("请求出错！", e.code);
                    }

                    private void handleResponse(String response) {
                        NewDevClockInBean bean = JsonUtils.fromJson(response, NewDevClockInBean.class);
                        if (bean != null && bean.data != null) {
                            // Tag 1 marks an init result; commitCheckin reports on the same view
                            // with 2.
                            view.onData(bean.data, 1);
                        } else {
                            // Unparseable JSON or a missing data field ends here, reported with
                            // the fixed code 200 instead of an HttpError code.
                            view.onFail("返回数据出错！", 200);
                        }
                    }
                });
    }

    /**
     * 考勤提交
     */
    public void commitCheckin(NewDevAddressBean bean, String remark) {
        Map<String, Object> map = new HashMap<>();
        PoiInfo poiInfo = bean.getPoiInfo();
        // A picked POI supplies the place name and address; without one, the bean's own
        // description and address are sent under the same keys.
        if (poiInfo != null) {
            map.put("location_desc", poiInfo.name);
            map.put("address", poiInfo.address);
        } else {
            map.put("location_desc", bean.getDescribe());
            map.put("address", bean.getAddress());
        }
        // Region and coordinates always come from the bean, whichever branch filled the name and
        // address; the district goes out under the key "area".
        map.put("province", bean.getProvince());
        map.put("city", bean.getCity());
        map.put("area", bean.getDistrict());
        map.put("longitude", bean.getLongitude());
        map.put("latitude", bean.getLatitude());
        map.put("remark", remark);

        HttpUtils.getInstance().request(1, ApiUrls.checkinCommitUrl, map, this,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((String) entity);
                    }

                    @Override
                    public void onError(HttpError e) {
                        view.onFail("请求出错！", e.code);
                    }

                    private void handleResponse(String response) {
                        NewDevClockInBean bean = JsonUtils.fromJson(response, NewDevClockInBean.class);
                        if (bean != null && bean.data != null) {
                            view.onData(bean.data, 2);
                        } else {
                            view.onFail("返回数据出错！", 200);
                        }
                    }
                });
    }
}

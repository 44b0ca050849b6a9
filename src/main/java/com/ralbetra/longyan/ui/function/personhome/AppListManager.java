/*
 * Builds the list of home-page app entries that is laid out in rows of four. Entries come either
 * from a server response (parseAppList) or from a local config file with an asset fallback
 * (loadDefaultAppList); both parse the JSON with Gson into HomeAppListBean, keep only items whose
 * status is "1", and write them into the caller's list. parseAppList also saves the filtered list
 * as JSON under "personhomebuttonjson". saveAppList is then run on that list to make sure the
 * "LY0999" entry is present, caching or restoring it through preferences, and to pad the list with
 * blank placeholders to a multiple of four.
 */
package com.ralbetra.longyan.ui.function.personhome;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.bean.HomeAppListBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.common.Constants;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载本地应用列表管理类，处理本地和服务器的应用列表获取
 */
public class AppListManager {
    private static AppListManager instance;

    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    /**
     * 存储Home页的应用列表
     */
    public void parseAppList(String responsBody,Activity activity,List<AppItemBean> topList) {
        /**** 处理解析数据 ****/
         List<AppItemBean> lines = null;
        // A null argument is replaced by a local list, so the result is still saved to preferences
        // but the caller never sees it.
        if (topList == null) {
            topList = new ArrayList<>();
        }
        try {
            Gson gson = new Gson();
            HomeAppListBean appitembeans = gson.fromJson(responsBody, HomeAppListBean.class);
            if (appitembeans != null) {
                // getDataMap is not null-checked; a response without dataMap throws, which the
                // catch below turns into a toast.
                lines = appitembeans.getDataMap().getLine();
                if (lines != null && lines.size() > 0) {
                    // The caller's list is cleared only when the response has at least one line,
                    // so an empty or missing line list leaves it untouched.
                    topList.clear();
                    for(AppItemBean item:lines){
                        // TextUtils.equals treats a null status as no match, so items without a
                        // status are dropped.
                        if (TextUtils.equals(item.getStatus(),"1")) {
                            topList.add(item);
                        }
                    }
                    // Preferences are written only when at least one item survives the filter; a
                    // response where every item is disabled keeps the previously saved JSON.
                    if (topList != null && topList.size() > 0) {
                        JSONObject json = new JSONObject();
                        // Wraps the items as {"line":[...]}, the same key the parsed bean reads
                        // its list from.
                        json.put("line", topList);
                        String s = json.toString();
                        PreferenceHelper.getInstance().setString("personhomebuttonjson", s);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is shown to the user as a toast with the exception message instead
            // of being rethrown.
            ToastHelper.getInstance().showProgressFromContext(activity, e.getMessage());
        }
    }

    /**
     * 加载本地头部应用列表
     */
    public void loadDefaultAppList(Activity activity,List<AppItemBean> topList) {
        try{
            InputStreamReader isr = null;
            //优先读取本地配置文件persondynamicconfig.json，不存在时读取assets中的默认配置
            BufferedReader in = null;
            // The downloaded config under the environment's directory takes priority over the
            // bundled asset.
            File localFile = new File(Constants.PATH_H5_CONFIG_FILE+ApiConstants.ENVIRONMENT+"/persondynamicconfig.json");
            if(localFile.exists()) {
                FileInputStream fin = new FileInputStream(localFile);
                isr = new InputStreamReader(fin, "UTF-8");
            }else{
                InputStream is = activity.getAssets().open("config/home_person_config_"+ApiConstants.ENVIRONMENT+".json");
                isr = new InputStreamReader(is,"UTF-8");
            }
            StringBuilder builder = null;
            if (isr != null) {
                in = new BufferedReader(isr);
                String line = null;
                builder = new StringBuilder();
                // readLine drops line breaks, so the lines are joined without separators; JSON
                // parses the same either way.
                while ((line = in.readLine()) != null) {
                    builder.append(line);
                }
                in.close();
                isr.close();
            }

            if (builder != null) {
                Gson gson = new Gson();
                HomeAppListBean appitembeans = gson.fromJson(builder.toString(), HomeAppListBean.class);
                if (appitembeans != null) {
                    List<AppItemBean> lines = appitembeans.getDataMap().getLine();
                    // Unlike parseAppList, the list is cleared whenever lines is non-null, so a
                    // config with an empty line array empties the caller's list.
                    if (lines != null) {
                        topList.clear();
                        for(AppItemBean item:lines){
                            if (TextUtils.equals(item.getStatus(),"1")) {
                                topList.add(item);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Failures are printed and shown as a toast; the list keeps whatever it held before
            // the failure point.
            e.printStackTrace();
            ToastHelper.getInstance().showProgress(e.getMessage());
        }
    }

    /**
     * 补充列表，保证每行都有四个应用
     */
    public void saveAppList(List<AppItemBean> topList) {
        //处理"全部应用"入口
        boolean isHas = true;
        // When an "LY0999" item is present, its JSON is cached so that later lists lacking it can
        // restore the same entry.
        for (AppItemBean each : topList) {
            if (TextUtils.equals("LY0999", each.getItemId())){
                isHas = false;
                saveAllAppItem(each);
                break;
            }
        }
        // isHas stays true only when no "LY0999" item was found; then the cached copy, or
        // defaultItemJson, is appended to the end.
        if (isHas) {
            String s = PreferenceHelper.getInstance().getString("LY0999", defaultItemJson);
            Gson gson = new Gson();
            // getString already falls back to defaultItemJson, so the else branch only matters
            // when an empty string was stored under the key.
            if (s != null && s.length() > 0) {
                topList.add(gson.fromJson(s,AppItemBean.class));
            }else{
                topList.add(gson.fromJson(defaultItemJson,AppItemBean.class));
            }
        }
        if (topList != null&&topList.size()>0) {
            // Pads to full rows: with 6 items, 6 % 4 = 2, so 4 - 2 = 2 blanks are added for 8 in
            // total; with 8 items nothing is added.
            if(topList.size()%4!=0){
                int count = topList.size()%4;
                int addSize = 4-count;
                for(int i=0;i<addSize;i++){
                    AppItemBean itembean = new AppItemBean();
                    itembean.setItemName("");
                    itembean.setItemType(-1);
                    itembean.setItemUrl("");
                    // Placeholder ids are "0", "1", "2" in the order added; type -1, empty URL and
                    // the "icon_touming" icon set them apart from real items.
                    itembean.setItemId(i+"");
                    itembean.setItemIcon("icon_touming");
                    itembean.setLaunchContainer("");
                    topList.add(itembean);
                }
            }
        }
    }

    /**
     * Stored under the same "LY0999" key that saveAppList reads back when the entry is missing.
     */
    private void saveAllAppItem(AppItemBean itembean) {
        Gson gson = new Gson();
        String json = gson.toJson(itembean);
        PreferenceHelper.getInstance().setString("LY0999",json);
    }

    /**
     * Fallback entry with itemId "LY0999" and status "1", parsed by Gson when no cached copy
     * exists.
     */
    private String defaultItemJson = "{" +
            "\"itemType\":\"2\"," +
            "\"launchContainer\":\"0\"," +
            "\"orderId\":\"6-1\"," +
            "\"itemIcon\":\"icon_quanbu\"," +
            "\"trackName\":\"\"," +
            "\"itemId\":\"LY0999\"," +
            "\"itemSchema\":\"\"," +
            "\"itemName\":\"全部应用\"," +
            "\"preLoadPath\":\"\"," +
            "\"itemParams\":\"\"," +
            "\"itemDescribe\":\"\"," +
            "\"itemUrl\":\"\"," +
            "\"status\":\"1\"" +
            "}";

}

package com.ralbetra.longyan.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * 二维码扫描结果处理及扫描规则获取工具类
 */
public class ScanLifeUtils {
    private static ScanLifeUtils instance;

    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized ScanLifeUtils getInstance() {
        if (instance == null) {
            instance = new ScanLifeUtils();
        }
        return instance;
    }

    /**
     * Set to true when a rule alias matches; it is reset only in dealScanLifeResult, so a direct
     * call to dealScanResult leaves any earlier value in place.
     */
    private boolean isRule = false;
    /**
     * The last matched rule, read by dealScanLifeResult to fill the item; an "http" result
     * replaces it with an empty rule.
     */
    private ScanRuleResponse.ScanRuleData.ScanRuleItem mScanlifeBean;
    /**
     * 扫描结果处理
     */
    public String dealScanResult(String result, List<ScanRuleResponse.ScanRuleData.ScanRuleItem> rule) {
        // result must not be null, since startsWith would throw; returning null tells the caller
        // the web view has already been opened.
        if (result.startsWith("http")) {
            //如果是以http开头的扫描结果就直接跳转到H5界面,把扫描结果当成URL去打开
            mScanlifeBean  = new ScanRuleResponse.ScanRuleData.ScanRuleItem();

            goToWebView(result,true);
            result = null;
        } else if (rule != null && rule.size() > 0) {
            //如果拿到了规则，处理规则
            for (ScanRuleResponse.ScanRuleData.ScanRuleItem scanlifebean : rule) {
                String ruleAlias = scanlifebean.getRuleAlias();
                // A rule with a null alias makes contains throw.
                if (result.contains(ruleAlias)) {
                    isRule = true;
                    // Text containing "LY0218" is returned unchanged before mScanlifeBean is
                    // updated, leaving the previous rule in that field.
                    if (result.contains("LY0218")) {
                        //文档扫描结果原样返回，由调用方处理
                        return result;
                    } else {
                        mScanlifeBean = scanlifebean;
                        if(!result.contains("source=")){
                            if(result.contains("?")){
                                result = result+"&source=LYQRCode";
                            }else{
                                result = result+"?source=LYQRCode";
                            }
                        }
                        //去掉QR://字符
                        result = result.replace("QR://", "");
                        //跳转路由处理
                        String actionUrl = scanlifebean.getActionUrl();
                        // The routed string from ApiUrlBuilder replaces result and is what callers
                        // receive.
                        result = ApiUrlBuilder.getInstance().buildRoutedUrl(ruleAlias,actionUrl,result);
                        break;
                    }
                }
            }
        }
        // With no match or no rules, the text comes back unchanged and isRule is not touched.
        return result;
    }

    public AppItemBean dealScanLifeResult(String result, List<ScanRuleResponse.ScanRuleData.ScanRuleItem> rule) {
        AppItemBean appItemBean = null;
        // Reset so that only a match found in this call counts.
        isRule = false;
        String dealResult = dealScanResult(result,rule);
        // A null dealResult means an "http" scan already opened in the web view, so null is
        // returned; a non-null result without a match becomes a plain type 3 item.
        if(dealResult!=null&&isRule){
            // Tested on the original text; dealResult equals it in this case, and the method then
            // returns null.
            if (result.contains("LY0218")) {
                //调起文档扫描
                ARouter.getInstance().build("/wy/scan").withString("result",dealResult).navigation();
            }else{
                appItemBean = new AppItemBean();
                if(mScanlifeBean!=null){
                    // A routed URL starting with "http" gives type 1; otherwise actionType 0 gives
                    // 2, 1 gives 0 and any other value gives 3. itemUrl is set to dealResult
                    // further down in every branch.
                    if(dealResult.startsWith("http")) {
                        appItemBean.setItemType(1);
                    }else{
                        switch (mScanlifeBean.getActionType()){
                            case 0:
                                appItemBean.setItemType(2);
                                break;
                            case 1:
                                appItemBean.setItemType(0);
                                break;
                            default:
                                appItemBean.setItemUrl(result);
                                appItemBean.setItemType(3);
                                break;
                        }
                    }
                    // Every rule-based item uses container "2", whatever the rule's own
                    // launchContainer says.
                    appItemBean.setLaunchContainer("2");
                    appItemBean.setItemIcon(mScanlifeBean.getItemIcon());
                    appItemBean.setTrackName(mScanlifeBean.getTrackName());
                    appItemBean.setItemId(mScanlifeBean.getItemId());
                    appItemBean.setItemSchema(mScanlifeBean.getItemSchema());
                    appItemBean.setItemName(mScanlifeBean.getItemName());
                    appItemBean.setPreLoadPath(mScanlifeBean.getPreLoadPath());
                    // Only itemParams is defaulted to ""; the other copied rule fields may be
                    // null.
                    appItemBean.setItemParams(mScanlifeBean.getItemParams() == null ? "" : mScanlifeBean.getItemParams());
                    appItemBean.setItemDescribe("");
                    appItemBean.setLableShowName("");
                    appItemBean.setItemUrl(dealResult);
                    appItemBean.setStatus(mScanlifeBean.getStatus());
                    appItemBean.setOrderId(mScanlifeBean.getOrderId());
                }
            }
        }else if(dealResult!=null){
            // Unmatched, non-http text keeps its raw form as the URL with type 3.
            appItemBean = new AppItemBean();
            appItemBean.setItemUrl(result);
            appItemBean.setItemType(3);
        }
        return appItemBean;
    }

    private void goToWebView(String url,boolean isForObtainData) {
        WebRouter.openWeb(url,isForObtainData,"");
    }

    /**
     * 接口获取二维码规则
     */
    public void getonLineSanRule(final ScanRuleCallback callback){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("","");
        // The response body arrives as Object and is cast to String before parsing.
        HttpUtils.getInstance().request(1, ApiConstants.SCAN_LIFE_RULE, paramsMap, this, new HttpCallback() {
            @Override
            public void onSuccess(Object s) {
               handleRules((String) s);
            }

            public void handleRules(String s) {
                System.out.println("二维码扫描规则获取成功===="+ApiConstants.SCAN_LIFE_RULE+"========"+s);
                List<ScanRuleResponse.ScanRuleData.ScanRuleItem> lines = paseJson(s);
                if(lines!=null&&lines.size()>0){
                    // Only responses that yield at least one rule are cached, so an empty or
                    // malformed reply does not overwrite a working cache.
                    PreferenceHelper.getInstance().setString("scanliferule",s);
                    callback.onRulesLoaded(lines);
                }else{
                    callBackGetRule(callback);
                }
            }

            @Override
            public void onError(HttpError error) {
                System.out.println("二维码扫描规则获取失败===="+ApiConstants.SCAN_LIFE_RULE+"========"+error.getMessage());
                // Network failures fall back to the cached rules.
                callBackGetRule(callback);
            }
        });
    }

    private List<ScanRuleResponse.ScanRuleData.ScanRuleItem > getCacheSanRule(){
        // The default "" makes paseJson return null, which leads to onNoRule.
        String s = PreferenceHelper.getInstance().getString("scanliferule", "");
        return paseJson(s);
    }

    private List<ScanRuleResponse.ScanRuleData.ScanRuleItem> paseJson(String s){
        List<ScanRuleResponse.ScanRuleData.ScanRuleItem> lines = null;
        // Null or empty input, malformed JSON and a missing dataMap all end in null, since any
        // exception is swallowed.
        if(s!=null&&s.length()>0){
            Gson gson = new Gson();
            try {
                ScanRuleResponse scanRuleResponse = gson.fromJson(s, ScanRuleResponse.class);
                lines = scanRuleResponse.getDataMap().getListData();
            } catch (Exception e) {
            }
        }
        return lines;
    }

    /**
     * Each completed request ends in exactly one callback: onRulesLoaded with fresh or cached
     * rules, or onNoRule.
     */
    private void callBackGetRule(ScanRuleCallback callback){
        List<ScanRuleResponse.ScanRuleData.ScanRuleItem > lines = getCacheSanRule();
        if(lines!=null&&lines.size()>0){
            callback.onRulesLoaded(lines);
        }else{
            //规则取不到，也就不使用第三方二维码规则进行解析，也就不用走平台
            // 走当前平台的二维码解析
            callback.onNoRule();
        }
    }

    public interface ScanRuleCallback{
        void onRulesLoaded(List<ScanRuleResponse.ScanRuleData.ScanRuleItem>  rules);
        void onNoRule();
    }

    /**
     * Gson model of the rules response; the rules sit at dataMap.list_data.
     */
    public static class ScanRuleResponse {
        @SerializedName("ok")
        private boolean ok;
        @SerializedName("message")
        private String message;
        @SerializedName("code")
        private int code;
        @SerializedName("dataMap")
        private ScanRuleData dataMap;

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public ScanRuleData getDataMap() {
            return dataMap;
        }

        public void setDataMap(ScanRuleData dataMap) {
            this.dataMap = dataMap;
        }

        public static class ScanRuleData {
            @SerializedName("list_data")
            private List<ScanRuleItem> listData;

            public List<ScanRuleItem> getListData() {
                return listData;
            }

            public void setListData(List<ScanRuleItem> listData) {
                this.listData = listData;
            }

            public static class ScanRuleItem {
                @SerializedName("ruleAlias")
                private String ruleAlias;
                @SerializedName("actionUrl")
                private String actionUrl;
                @SerializedName("actionSchema")
                private String actionSchema;
                @SerializedName("preLoadPath")
                private String preLoadPath;
                /**
                 * dealScanLifeResult maps 0 and 1 to item types 2 and 0; any other value gives
                 * type 3.
                 */
                @SerializedName("actionType")
                private int actionType;
                @SerializedName("itemId")
                private String itemId;
                @SerializedName("itemName")
                private String itemName;
                @SerializedName("itemType")
                private String itemType;
                @SerializedName("itemIcon")
                private String itemIcon;
                @SerializedName("trackName")
                private String trackName;
                @SerializedName("itemSchema")
                private String itemSchema;
                @SerializedName("itemUrl")
                private String itemUrl;
                @SerializedName("itemParams")
                private String itemParams;
                @SerializedName("applyStartDate")
                private String applyStartDate;
                /**
                 * The JSON key spelling differs from the field name; Gson reads the key exactly as
                 * written in the annotation.
                 */
                @SerializedName("applyEndtDate")
                private String applyEndDate;
                @SerializedName("orderId")
                private String orderId;
                @SerializedName("status")
                private String status;
                @SerializedName("roleId")
                private String roleId;
                @SerializedName("launchContainer")
                private String launchContainer;

                public String getRuleAlias() {
                    return ruleAlias;
                }

                public void setRuleAlias(String ruleAlias) {
                    this.ruleAlias = ruleAlias;
                }

                public String getActionUrl() {
                    return actionUrl;
                }

                public void setActionUrl(String actionUrl) {
                    this.actionUrl = actionUrl;
                }

                public String getActionSchema() {
                    return actionSchema;
                }

                public void setActionSchema(String actionSchema) {
                    this.actionSchema = actionSchema;
                }

                public String getPreLoadPath() {
                    return preLoadPath;
                }

                public void setPreLoadPath(String preLoadPath) {
                    this.preLoadPath = preLoadPath;
                }

                public int getActionType() {
                    return actionType;
                }

                public void setActionType(int actionType) {
                    this.actionType = actionType;
                }

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public String getItemIcon() {
                    return itemIcon;
                }

                public void setItemIcon(String itemIcon) {
                    this.itemIcon = itemIcon;
                }

                public String getTrackName() {
                    return trackName;
                }

                public void setTrackName(String trackName) {
                    this.trackName = trackName;
                }

                public String getItemSchema() {
                    return itemSchema;
                }

                public void setItemSchema(String itemSchema) {
                    this.itemSchema = itemSchema;
                }

                public String getItemUrl() {
                    return itemUrl;
                }

                public void setItemUrl(String itemUrl) {
                    this.itemUrl = itemUrl;
                }

                public String getItemParams() {
                    return itemParams;
                }

                public void setItemParams(String itemParams) {
                    this.itemParams = itemParams;
                }

                public String getApplyStartDate() {
                    return applyStartDate;
                }

                public void setApplyStartDate(String applyStartDate) {
                    this.applyStartDate = applyStartDate;
                }

                public String getApplyEndDate() {
                    return applyEndDate;
                }

                public void setApplyEndDate(String applyEndDate) {
                    this.applyEndDate = applyEndDate;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getRoleId() {
                    return roleId;
                }

                public void setRoleId(String roleId) {
                    this.roleId = roleId;
                }

                public String getLaunchContainer() {
                    return launchContainer;
                }

                public void setLaunchContainer(String launchContainer) {
                    this.launchContainer = launchContainer;
                }
            }
        }
    }
}

/*
 * Fetches approval-process detail data for a detail screen and passes the parsed result to an
 * OfficialDetailCallback view. Each public load method builds a parameter map and sends it through
 * the shared HttpUtils instance with an anonymous HttpCallback. That callback then parses the
 * string response into a bean class specific to that call. The caller's type is echoed back with
 * every onData or onFail call, so a view that starts several loads can tell the replies apart.
 * Some methods also use type to choose the endpoint and parameter names.
 */
package com.ralbetra.newdevelop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.JsonResponse;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.base.BaseWaitTodoBean;
import com.ralbetra.newdevelop.bean.base.BaseWaitTodoBeanV2;
import com.ralbetra.newdevelop.bean.detail.MoneyDeptAdjustBean;
import com.ralbetra.newdevelop.bean.detail.ProjectMoneyBean;
import com.ralbetra.newdevelop.bean.detail.RecognitionFundBean;
import com.ralbetra.newdevelop.bean.detail.RefundDeptBean;
import com.ralbetra.newdevelop.callback.BasePresenter;
import com.ralbetra.newdevelop.callback.OfficialDetailCallback;
import com.ralbetra.publictools.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Results go only to the view held by BasePresenter, and nothing is cached here, so each load call
 * sends a new request.
 */
public class MoneyDetailPresenter extends BasePresenter<OfficialDetailCallback> {

    public MoneyDetailPresenter(OfficialDetailCallback view, Context context) {
        super(view, context);
    }

    /**
     * 待办详情
     *
     * @param type 回调类型
     */
    public void loadTodoDetail(int id, final int type) {
        Map<String, Object> map = new HashMap<>();
        String url = ApiUrls.mobileProjectDetailUrl;
        map.put("id", id);
        // The anonymous callback captures type, so the reply is tagged with the same value the
        // caller passed in.
        HttpUtils.getInstance().request(0, url, map, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleTodoDetail((String) response);
            }

            public void handleTodoDetail(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // Unlike the other loads, the whole body is parsed into the wrapper bean and
                    // its data field is forwarded, rather than first unwrapping the body with
                    // JsonResponse.
                    BaseWaitTodoBeanV2 waitTodoBeanV2 = JsonUtils.fromJson(response, BaseWaitTodoBeanV2.class);
                    if (waitTodoBeanV2 != null && waitTodoBeanV2.data != null) {
                        view.onData(waitTodoBeanV2.data, type);
                        return;
                    }
                }
                // An empty body, a null parse result or a missing data field all end here, and the
                // fixed no-data text is delivered through onData with the same type.
                view.onData("暂无数据", type);
            }

            @Override
            public void onError(HttpError error) {
                // The transport's own message is passed on here, whereas the other loads replace
                // it with a fixed text.
                view.onFail(error.getMessage(), error.code);
            }
        });
    }

    /**
     * 等待办理人
     *
     * @param serialNumber 流程实例号
     * @param procCode     标识
     * @param type         回调类型
     */
    public void loadWaitTodo(String serialNumber, final String procCode, final int type) {
        Map<String, Object> map = new HashMap<>();
        String url;
        // type chooses both the endpoint and the key for serialNumber: 1 sends it as serialNumber
        // and 2 as procInstId. Any other value returns before a request is made, so the view
        // receives no callback at all.
        switch (type) {
            case 1:
                url = ApiUrls.approveNodeUrl;
                map.put("serialNumber", serialNumber);
                map.put("procCode", procCode);
                break;
            case 2:
                url = ApiUrls.startedProcNodesUrl;
                map.put("procInstId", serialNumber);
                map.put("procCode", procCode);
                break;
            default:
                return;
        }

        HttpUtils.getInstance().request(0, url, map, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleWaitTodo((String) response);
            }

            public void handleWaitTodo(String response) {
                if (!TextUtils.isEmpty(response)) {
                    BaseWaitTodoBean baseWaitTodoBean = JsonUtils.fromJson(response, BaseWaitTodoBean.class);
                    if (baseWaitTodoBean != null && baseWaitTodoBean.data != null) {
                        view.onData(baseWaitTodoBean.data, type);
                        return;
                    }
                }
                // Unlike loadTodoDetail, a missing result is reported through onFail here, with
                // type passed where an error code would go.
                view.onFail("暂无数据", type);
            }

            @Override
            public void onError(HttpError error) {
                view.onFail("请求失败", error.code);
            }
        });
    }

    /**
     * 认定经费
     *
     * @param type             创建类型
     * @param processApplyId   流程编号
     */
    public void loadRecognitionFund(final int type, int processApplyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("processApplyId", processApplyId);
        HttpUtils.getInstance().request(0, ApiUrls.recognitionDetailUrl, map, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleRecognitionFund((String) response);
            }

            public void handleRecognitionFund(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // Only the string returned by JsonResponse.getData() is parsed, so
                    // RecognitionFundBean maps that payload rather than the full response body.
                    RecognitionFundBean fundBean = JsonUtils.fromJson(new JsonResponse(response).getData(), RecognitionFundBean.class);
                    if (fundBean != null) {
                        view.onData(fundBean, type);
                        return;
                    }
                }
                view.onFail("暂无数据", type);
            }

            @Override
            public void onError(HttpError error) {
                view.onFail("请求失败", error.code);
            }
        });
    }

    /**
     * 退租经费
     *
     * @param type             创建类型
     * @param processApplyId   流程编号
     */
    public void loadRefundDept(final int type, int processApplyId) {
        String url = null;
        // type chooses the endpoint: 10003 and 10004 lead to different URLs, but both send
        // processApplyId under the same key.
        switch (type){
            case 10003:
                url = ApiUrls.refundProjectUrl;
                break;
            case 10004:
                url = ApiUrls.moneyDeptByApplyIdUrl;
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("processApplyId", processApplyId);
        HttpUtils.getInstance().request(0, url, map, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleRefundDept((String) response);
            }

            public void handleRefundDept(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // This follows the same unwrap-then-parse path as loadRecognitionFund, with
                    // RefundDeptBean as the target; a null bean produces the no-data failure with
                    // type as the code.
                    RefundDeptBean refundDeptBean = JsonUtils.fromJson(new JsonResponse(response).getData(), RefundDeptBean.class);
                    if (refundDeptBean != null) {
                        view.onData(refundDeptBean, type);
                        return;
                    }
                }
                view.onFail("暂无数据", type);
            }

            @Override
            public void onError(HttpError error) {
                view.onFail("请求失败", error.code);
            }
        });
    }

    /**
     * 项目费用详情
     *
     * @param type        回调类型
     * @param projectCode 项目编码
     */
    public void loadProjectMoney(final int type, String projectCode) {
        Map<String, Object> map = new HashMap<>();
        // projectCode is sent unchanged, and the reply is unwrapped and parsed the same way as the
        // other fund loads.
        map.put("projectCode", projectCode);
        HttpUtils.getInstance().request(0, ApiUrls.projectMoneyUrl, map, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleProjectMoney((String) response);
            }

            public void handleProjectMoney(String response) {
                if (!TextUtils.isEmpty(response)) {
                    ProjectMoneyBean fundBean = JsonUtils.fromJson(new JsonResponse(response).getData(), ProjectMoneyBean.class);
                    if (fundBean != null) {
                        view.onData(fundBean, type);
                        return;
                    }
                }
                view.onFail("暂无数据", type);
            }

            @Override
            public void onError(HttpError error) {
                view.onFail("请求失败", error.code);
            }
        });
    }

    /**
     * 费用调整
     *
     * @param type 创建类型
     * @param id   流程编号/调整申请单号
     */
    public void loadMoneyDeptAdjust(final int type, int id) {
        String url = null;
        Map<String, Object> map = new HashMap<>();
        // type chooses both the endpoint and the parameter name: 10006 sends id as applyId and
        // 10007 sends it as processApplyId. This is why the id parameter is documented as either a
        // process number or an adjustment application number.
        switch (type){
            case 10006:
                url = ApiUrls.projectAdjustUrl;
                map.put("applyId", id);
                break;
            case 10007:
                url = ApiUrls.moneyDeptDetailUrl;
                map.put("processApplyId", id);
                break;
        }

        HttpUtils.getInstance().request(0, url, map, this, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleMoneyDeptAdjust((String) response);
            }

            public void handleMoneyDeptAdjust(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // Only the getData() portion is parsed; a null MoneyDeptAdjustBean falls
                    // through to the no-data failure.
                    MoneyDeptAdjustBean adjustBean = JsonUtils.fromJson(new JsonResponse(response).getData(), MoneyDeptAdjustBean.class);
                    if (adjustBean != null) {
                        view.onData(adjustBean, type);
                        return;
                    }
                }
                view.onFail("暂无数据", type);
            }

            @Override
            public void onError(HttpError error) {
                view.onFail("请求失败", error.code);
            }
        });
    }
}

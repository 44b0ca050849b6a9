/*
 * Loads the message list and pending invitations for a ResultView, and caches the last message
 * reply in preferences. loadMessages posts an empty JSON body, keeps the raw reply in
 * lastResponse, and maps the parse result and code to onResult or showError. saveMessages writes
 * that reply under msgBean, and getCachedMessages reads it back. loadInvitations shows only the
 * first invitation, and only when checkInvite finds it differs from the one last recorded for the
 * current account. The same newest invitation is therefore not shown twice in a row.
 */
package com.ralbetra.longyan.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.bean.InvitationBean;
import com.ralbetra.longyan.bean.MsgAppListBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.presenter.base.BasePresenter;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<ResultView> {

    /**
     * Own copy of the view, set to the same object as the inherited field.
     */
    private ResultView view;

    private String lastResponse;

    public MessagePresenter(ResultView view, Context context) {
        super(view, context);
        this.view = view;

    }

    /**
     * Returns an empty list when nothing is cached or the cached JSON fails to parse. If it parses
     * but has no dataMap, null is returned.
     */
    public List<MsgAppListBean.MsgBean> getCachedMessages() {
        List<MsgAppListBean.MsgBean> retList;
        String json = PreferenceHelper.getInstance().getString("msgBean", "");
        if (!TextUtils.isEmpty(json)) {
            MsgAppListBean msgAppListBeen = JsonUtils.fromJson(json, MsgAppListBean.class);
            retList = msgAppListBeen != null ? msgAppListBeen.dataMap : new ArrayList<MsgAppListBean.MsgBean>();
        } else {
            retList = new ArrayList<>();
        }

        return retList;
    }

    public void saveMessages() {

        // Writes whatever reply loadMessages last received, including error replies. Before any
        // reply arrives, lastResponse is null.
        PreferenceHelper.getInstance().setString("msgBean", lastResponse);

    }

    /**
     * 发起请求，获取消息列表
     */
    public void loadMessages(final int type) {

        JSONObject params = new JSONObject();

        System.out.println("------------msg List-------------------- api :" + ApiConstants.MSGLIST);
        System.out.println("params: " + params);

        HttpUtils.getInstance().postJson(ApiConstants.MSGTIMELIST, params.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String response) {
                System.out.println("------------msg List--------------------reponse:" + response);

                // The raw reply is kept before parsing, so saveMessages also stores replies that
                // fail to parse.
                lastResponse = response;

                MsgAppListBean msgAppListBeen = JsonUtils.fromJson(response, MsgAppListBean.class);

                System.out.println("------------msg List--------------------parse: " + msgAppListBeen);

                if (msgAppListBeen != null) {
                    // Outcomes: SUCCESS_CODE with items gives the list, and SUCCESS_CODE with none
                    // gives null. Any other code gives the server message, and an unparsable reply
                    // gives a fixed server-error text.
                    if (msgAppListBeen.code == HttpConstants.SUCCESS_CODE) {
                        if (msgAppListBeen.dataMap != null && msgAppListBeen.dataMap.size() > 0) {
                            List<MsgAppListBean.MsgBean> dataList = msgAppListBeen.dataMap;
                            view.onResult(type, dataList);
                        } else {
                            view.onResult(type, null);
                        }
                    } else {
                        view.showError(type, msgAppListBeen.message);
                    }
                } else {
                    view.showError(type, "服务器出错！");
                }
            }

            @Override
            public void onError(HttpError error) {
                view.showException(type, error.getMessage());
            }
        });
    }


    /**
     * Records the invitation as seen by storing the account id and message id joined by an
     * underscore; for example, account E1 and message 42 give E1_42. Only one such key is kept,
     * replacing the previous one.
     */
    private void markInvited(InvitationBean.InviteInfoBean inviteInfoBean) {
        String account = BaseMgr.getInstance().getEmplid();
        String saveNodeId = account + "_" + inviteInfoBean.getMessageID();
        BaseMgr.getInstance().setInviter(saveNodeId);
    }

    /**
     * Returns false when the invitation's key matches the stored one. Otherwise it records the new
     * key and returns true, so calling it has the side effect of updating the stored key.
     */
    private boolean checkInvite(InvitationBean.InviteInfoBean inviteInfoBean) {
        String lastInvited = BaseMgr.getInstance().getInviter();
        String account = BaseMgr.getInstance().getEmplid();

        String thisNodeId = account + "_" + inviteInfoBean.getMessageID();

        boolean ret = true;

        if (thisNodeId.equals(lastInvited)) {
            ret = false;
        } else {
            markInvited(inviteInfoBean);
        }

        return ret;
    }

    /**
     * 获取邀请
     */
    public void loadInvitations(final int type) {

        // The request body is an empty JSON object, as in loadMessages.
        JSONObject params = new JSONObject();

        HttpUtils.getInstance().postJson(ApiConstants.INVITE_LIST, params.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String response) {

                InvitationBean invitationBean = JsonUtils.fromJson(response, InvitationBean.class);

                if (invitationBean != null) {
                    if (invitationBean.getCode() == HttpConstants.SUCCESS_CODE) {
                        if (invitationBean.getDataMap() != null && invitationBean.getDataMap().size() > 0) {
                            List<InvitationBean.InviteInfoBean> inviteInfoBeen = invitationBean.getDataMap();
                            if (inviteInfoBeen != null && inviteInfoBeen.size() > 0) {
                                // Only the first entry is considered. When checkInvite rejects it,
                                // nothing reaches the view, unlike the empty-list case, which
                                // reports null.
                                boolean readyGo = checkInvite(inviteInfoBeen.get(0));
                                if (readyGo) {
                                    view.onResult(type, inviteInfoBeen.get(0));
                                }
                            } else {
                                view.onResult(type, null);
                            }
                        } else {
                            view.onResult(type, null);
                        }
                    } else {
                        view.showError(type, invitationBean.getMsg());
                    }
                } else {
                    view.showError(type, "服务器出错！");
                }
            }

            @Override
            public void onError(HttpError error) {
                // Transport errors go to showException, while server-reported errors use
                // showError.
                view.showException(type, error.getMessage());
            }
        });
    }
}

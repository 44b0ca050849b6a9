/*
 * Validates a proposal request and posts it to UrlConfig.adviceCommitUrl only when every check
 * passes. submitProposal checks description, then phone, then email, and stops at the first
 * failure with a message to ListCallback.onError. A successful post calls onComplete without
 * reading the body. An HTTP error forwards its message to onError.
 */
package com.example.laborunion.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.model.ProposalSubmitter;
import com.example.laborunion.presenter.ListCallback;

public class ProposalSubmitterImpl implements ProposalSubmitter {
    private static final String logTag = "ProposalOfStaffModel";
    @Override
    public void submitProposal(final ListCallback callback, JSONObject objectRequest) {
        // The fields are cast to String. A non-String value throws ClassCastException, and a
        // missing description leaves null, which throws at the length check below.
        String description = (String) objectRequest.get("description");
        String phone = (String) objectRequest.get("phone");
        String email = (String) objectRequest.get("email");
        Logger.getInstance().info(logTag, phone + "--" + email);

        if (description.length() < 20) {
            callback.onError("详细描述：限制20-500个汉字");
            return;
        } else if (!isValidPhone(phone)) {
            callback.onError("请输入正确的手机号");
            return;
        } else if (!isValidEmail(email)) {
            callback.onError("请输入正确的邮箱");
            return;
        }

        LaborHttpClient.getInstance().postJson(UrlConfig.adviceCommitUrl, objectRequest.toJSONString(), this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                Logger.getInstance().info(logTag, data);
                callback.onComplete();
            }

            @Override
            public void onError(HttpError error) {
                Logger.getInstance().error(logTag, error.getMessage());
                callback.onError(error.getMessage());
            }

        });
    }


    /**
     * 验证是否符合手机号码
     *
     * @param phone 待验证号码
     */
    @Override
    public boolean isValidPhone(String phone) {
        String regExp;
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches() must cover the whole string, so each branch fixes the length at 11 digits. For
        // example, "13912345678" passes as 13 followed by nine digits, while "14612345678" fails
        // because 14 must be followed by 5 or 7.
        regExp = "13\\d{9}|14[57]\\d{8}|15[012356789]\\d{8}|18[01256789]\\d{8}|17[0678]\\d{8}|19\\d{9}|166\\d{8}";
        return phone.matches(regExp);
    }

    @Override
    public boolean isValidEmail(String email) {
        String regExp;
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        regExp = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return email.matches(regExp);
    }
}

/*
 * Declares proposal submission from a JSON request, plus standalone phone and email format checks
 * that return booleans.
 */
package com.example.laborunion.model;

import com.alibaba.fastjson.JSONObject;
import com.example.laborunion.presenter.ListCallback;

public interface ProposalSubmitter {
    void submitProposal(ListCallback callback, JSONObject objectRequest);

    boolean isValidPhone(String phone);

    boolean isValidEmail(String email);
}

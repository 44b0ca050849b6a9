/*
 * Declares an asynchronous eligibility check for one application type, answered through an
 * ErrorCallback.
 */
package com.example.laborunion.model;

import com.example.laborunion.presenter.ErrorCallback;

public interface ApplyEligibilityChecker {
    /**
     * @param type 申请的事项
     */
    void checkEligibility(String type, ErrorCallback callback);
}

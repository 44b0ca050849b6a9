/*
 * Result hooks for a paged card load; success and error both carry the page number along.
 */
package com.example.laborunion.presenter;

import com.example.laborunion.bean.CardListBean;

import java.util.List;

public interface CardListCallback {
    void onSuccess(List<CardListBean.DataMapBean> items, int page);

    void onError(String message, int page);
}

package com.example.laborunion.view;

import com.ralbetra.longyan.framework.base.LoadingView;
import com.example.laborunion.bean.CardListBean;

import java.util.List;

/**
 * 卡片列表
 */

public interface CardListView extends LoadingView {

    /**
     * Delivers the card list together with a code passed alongside it.
     */
    void showCards(List<CardListBean.DataMapBean> list,int code);

    void showError(String msg,int code);
}

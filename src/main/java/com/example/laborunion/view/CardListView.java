package com.example.laborunion.view;

import com.ralbetra.longyan.framework.base.LoadingView;
import com.example.laborunion.bean.CardListBean;

import java.util.List;

/**
 * 卡片列表
 */

public interface CardListView extends LoadingView {

    /**
     * Delivers one page of cards together with its page number.
     */
    void showCards(List<CardListBean.DataMapBean> list,int page);

    void showError(String msg,int page);
}

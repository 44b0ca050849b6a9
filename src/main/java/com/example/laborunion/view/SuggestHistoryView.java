package com.example.laborunion.view;

import com.ralbetra.longyan.framework.base.LoadingView;
import com.example.laborunion.bean.HistoryOfSuggestBean;

import java.util.List;

/**
 * Receives one page of suggestion history together with its page number.
 */
public interface SuggestHistoryView extends LoadingView  {

    void showHistory(List<HistoryOfSuggestBean.DataMapBean> items,int page);

    void showError(String msg,int page);
}

/*
 * Contract for loading the information list, either by time and categories alone or with paging, a
 * title filter and a page size.
 */
package com.ralbetra.longyan.information.model;

import com.ralbetra.longyan.presenter.ResultCallback;

import java.util.ArrayList;

public interface InformationListModel {
    void loadList(String latestTime,ArrayList<String>categoties,ResultCallback callback);
    void loadListWithFilters(String lastId, ArrayList<String> categories, String filter, String latestTime, Integer pageSize, ResultCallback callback);
}

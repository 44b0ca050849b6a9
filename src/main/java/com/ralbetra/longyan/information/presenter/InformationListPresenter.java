/*
 * Presenter contract for loading a first page and further pages of information, and for detaching
 * the view.
 */
package com.ralbetra.longyan.information.presenter;

import java.util.ArrayList;

public interface InformationListPresenter {
    void loadFirstPage(String latestTime, ArrayList<String> categories);
    void loadNextPage(String lastId, ArrayList<String> categories, String filter, String latestTime);
    void detachView();

}

/*
 * Presenter contract for paging and deleting collections, and for detaching the view.
 */
package com.ralbetra.longyan.information.presenter;

import java.util.List;

public interface CollectPresenter {
    void loadCollectPage(String lastId);
    void deleteCollections(List<Integer> ids, List<String> activityIds);
     void detachView();

}

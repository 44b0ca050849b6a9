/*
 * Contract for paging collected items, deleting collections by id, and collecting or uncollecting
 * an article, each reporting through ResultCallback.
 */
package com.ralbetra.longyan.information.model;

import com.ralbetra.longyan.presenter.ResultCallback;

import java.util.List;

public interface CollectModel {
    void loadCollectPage(String lastId,ResultCallback callback);
    void deleteCollections(List<Integer> ids, List<String> activityIds,ResultCallback callback);
    void collectInformation(String articleId, String collected,ResultCallback callback);
}

/*
 * Callbacks that SearchPresenter drives: the loaded SearchModel, each filtered user list, and a
 * progress call when loading finishes.
 */
package com.ralbetra.property.presentation.search;

import com.ralbetra.property.domain.model.SearchModel;
import com.ralbetra.property.domain.model.WyUserModel;

import java.util.List;

public interface SearchResultView {
    void showSearchResult(SearchModel data);

    void showUserList(List<WyUserModel> users);

    void showProgress();
}

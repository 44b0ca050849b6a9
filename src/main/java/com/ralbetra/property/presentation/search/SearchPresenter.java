/*
 * Drives a user search screen. loadUsers fetches a user list through AppBiz and hands the
 * SearchModel to the SearchResultView, and filterUsers narrows a given list by name and pushes the
 * matches to the view. Two layout helpers switch the search bar between its collapsed and expanded
 * looks. The matched list is one reused field, so it holds only the latest filter result.
 */
package com.ralbetra.property.presentation.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.domain.model.SearchModel;
import com.ralbetra.property.domain.model.WyUserModel;
import com.calvonor.middlelib.frame.utils.ScreenUtils;
import com.ralbetra.publictools.views.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract {
    private final Context context;
    private final SearchResultView view;
    /**
     * Created on the first non-empty filter and reused afterwards; the view receives this same
     * instance, which the next filterUsers call clears and refills.
     */
    private List<WyUserModel> matchedUsers;

    public SearchPresenter(Context context, SearchResultView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void filterUsers(List<WyUserModel> users, String name) {
        // A null or empty source list returns without touching matchedUsers or the view, so the
        // previous results stay shown.
        if (users != null && users.size() > 0) {
            if (matchedUsers == null) {
                matchedUsers = new ArrayList<>();
            }
            matchedUsers.clear();
            for (WyUserModel u : users) {
                // Case-sensitive substring match: name "Li" keeps "Li Wei" but not "lisa", and an
                // empty name keeps every user.
                if (u.getUser_name().contains(name)) {
                    matchedUsers.add(u);
                }
            }
            view.showUserList(matchedUsers);
        }
    }

    @Override
    public void loadUsers(AppBiz appBiz) {
        appBiz.getAllUserList("", new BaseCallback() {
            @Override
            protected void onSuccess(Object o) {
                // The result is cast to SearchModel, so any other type raises ClassCastException
                // before the view is called.
                super.onSuccess((SearchModel) o);

                view.showSearchResult((SearchModel) o);
            }

            @Override
            protected void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }

            @Override
            protected void onFinish() {
                super.onFinish();

                view.showProgress();
            }
        });
    }

    @Override
    public void clearSearch() {

    }

    public void resetSearchBar(SearchEditText searchEditText, RelativeLayout layout, TextView textView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        int space = ScreenUtils.dpToPx(context, 4.0F);
        // Horizontal margins are twice the vertical ones: if 4 dp converts to 8 px, left and right
        // become 16 px and top and bottom 8 px.
        params.rightMargin = space + space;
        params.topMargin = space;
        params.bottomMargin = space;
        params.leftMargin = space + space;
        searchEditText.setLayoutParams(params);
        layout.setBackgroundColor(Color.TRANSPARENT);
        textView.setVisibility(View.GONE);

        searchEditText.setText(null);
        searchEditText.clearFocus();
    }

    public void expandSearchBar(SearchEditText searchEditText, RelativeLayout layout, TextView textView) {
        layout.setBackgroundColor(Color.parseColor("#0091ea"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        params.rightMargin = ScreenUtils.dpToPx(context, 67.0F);
        int space = ScreenUtils.dpToPx(context, 4.0F);
        int height = ScreenUtils.dpToPx(context, 36.0F);
        params.height = height;
        params.bottomMargin = space + space;
        params.topMargin = space;
        // Half a space plus the bottom margin: with space 9 px, 9 / 2 = 4 plus 18 gives 22 px,
        // integer division dropping the half.
        params.leftMargin = space / 2 + params.bottomMargin;
        searchEditText.setLayoutParams(params);
        textView.setVisibility(View.VISIBLE);

        // The view is made focusable first because requestFocus does not take focus on a view that
        // is not focusable.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
    }
}

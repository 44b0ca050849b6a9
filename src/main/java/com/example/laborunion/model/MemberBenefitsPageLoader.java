/*
 * Declares paged loading of card list entries, reported to a CardListCallback.
 */
package com.example.laborunion.model;

import com.example.laborunion.presenter.CardListCallback;

public interface MemberBenefitsPageLoader {
    void loadPage(CardListCallback callback, int pageNo);
}

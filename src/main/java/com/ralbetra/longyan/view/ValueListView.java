package com.ralbetra.longyan.view;

import java.util.ArrayList;

/**
 * Shows two parallel lists (names and ids, same index per entry), or a message.
 */
public interface ValueListView {

    void showSearchResults(ArrayList<String> names, ArrayList<String> ids);

    void showMessage(String message);
}

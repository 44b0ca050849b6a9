/*
 * Receives category results as index-aligned name and id lists, or a failure message.
 */
package com.ralbetra.longyan.presenter;

import java.util.ArrayList;

public interface CategoryCallback {
    void onSuccess(ArrayList<String> parentNames, ArrayList<String> categoryIds);

    void onFailure(String message);
}

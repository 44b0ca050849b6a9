package com.ralbetra.publictools.listener;

import android.view.View;

/**
 * Told which list item was tapped, by its position.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}

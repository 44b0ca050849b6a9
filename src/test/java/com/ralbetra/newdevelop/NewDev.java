package com.ralbetra.newdevelop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbetra.longyan.TestHost;
import com.ralbetra.longyan.bean.AppItemBean;
import com.ralbetra.longyan.ui.adapter.AppItemNavigator;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the newdevelop tests share: the sub-app's home opened from the shell's app item, taps that
 * open the next screen, and rows of the screens' lists as they arrive from the server stand-in.
 */
final class NewDev {

    static final long WAIT = 30000;

    private NewDev() {
    }

    /** Signs in as the account and opens the home as the shell's item LY0305 does. */
    static Activity home(String account) {
        TestHost.signIn(account, "张三");
        Activity main = TestHost.launch();
        AppItemBean item = new AppItemBean();
        item.setItemId("LY0305");
        item.setLaunchContainer("1");
        AppItemNavigator.getInstance().openItem(main, item, Collections.singletonList(item));
        return TestHost.next(main);
    }

    /** Taps the view and opens the screen that the tap starts. */
    static Activity tap(Activity from, View view) {
        view.performClick();
        return TestHost.next(from);
    }

    static Activity tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    /** The index of the first list item that matches, once the list holds one. */
    @SuppressWarnings("unchecked")
    static <T> int indexOf(RecyclerView list, Predicate<T> match) {
        int[] found = {-1};
        TestHost.waitFor("a matching row", WAIT, () -> {
            List<Object> items = ((StatefulRecyclerAdapter<Object>) list.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (match.test((T) items.get(i))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row view at the index, once the list has laid it out. */
    static View row(RecyclerView list, int index) {
        TestHost.waitFor("row " + index, WAIT, () -> {
            list.scrollToPosition(index);
            return list.findViewHolderForAdapterPosition(index) != null;
        });
        return list.findViewHolderForAdapterPosition(index).itemView;
    }
}

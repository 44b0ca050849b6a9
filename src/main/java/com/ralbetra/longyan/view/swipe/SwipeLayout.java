/*
 * Adapts the library's listener to a local SwipeListener whose callbacks receive this subclass, so
 * callers need no cast. Each wrapper made by addSwipeListener is kept in a list.
 * clearSwipeListeners walks that list to remove the wrappers from the library layout and then
 * empties it.
 */
package com.ralbetra.longyan.view.swipe;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that swipes open to show actions behind it (the AndroidSwipeLayout library's layout), whose
 * listeners, told of this layout, can all be removed at once when a list row is bound again.
 */
public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {
    /**
     * Holds only the wrappers made here. Listeners given straight to the library's own
     * addSwipeListener are not tracked and survive clearSwipeListeners.
     */
    private final List<com.daimajia.swipe.SwipeLayout.SwipeListener> added = new ArrayList<>();

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * The listener must be non-null, since each callback calls it without a check. Adding the same
     * listener twice makes two wrappers, so it is then called twice per event.
     */
    public void addSwipeListener(final SwipeListener listener) {
        com.daimajia.swipe.SwipeLayout.SwipeListener wrapper = new com.daimajia.swipe.SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(com.daimajia.swipe.SwipeLayout layout) {
                listener.onStartOpen(SwipeLayout.this);
            }

            @Override
            public void onOpen(com.daimajia.swipe.SwipeLayout layout) {
                listener.onOpen(SwipeLayout.this);
            }

            @Override
            public void onStartClose(com.daimajia.swipe.SwipeLayout layout) {
                listener.onStartClose(SwipeLayout.this);
            }

            @Override
            public void onClose(com.daimajia.swipe.SwipeLayout layout) {
                listener.onClose(SwipeLayout.this);
            }

            @Override
            public void onUpdate(com.daimajia.swipe.SwipeLayout layout, int leftOffset, int topOffset) {
                listener.onUpdate(SwipeLayout.this, leftOffset, topOffset);
            }

            @Override
            public void onHandRelease(com.daimajia.swipe.SwipeLayout layout, float xvel, float yvel) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
        };
        added.add(wrapper);
        // The wrapper's declared type selects the library's overload rather than this method, so
        // this call registers the wrapper instead of recursing.
        addSwipeListener(wrapper);
    }

    public void clearSwipeListeners() {
        for (com.daimajia.swipe.SwipeLayout.SwipeListener listener : added) {
            // Removal is by the wrapper instance, which is why the wrappers have to be kept.
            removeSwipeListener(listener);
        }
        added.clear();
    }
}

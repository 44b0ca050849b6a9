/*
 * Two load-more modes, plus a package-private decoder that turns an integer code into one of them.
 */
package com.calvonor.middlelib.frame.view.recyclerview;

/**
 * 加载更多模式：默认点击加载更多 SCROLL：滚动出现加载更多
 */

public enum LoadMoreMode {

    CLICK, SCROLL;

    /**
     * Maps 0 to CLICK and 1 to SCROLL; any other code, e.g. 5 or -1, falls back to CLICK.
     */
    static LoadMoreMode fromCode(int code) {

        LoadMoreMode mode;

        switch (code) {
            case 0:
                mode = CLICK;
                break;
            case 1:
                mode = SCROLL;
                break;
            default:
                mode = CLICK;
                break;
        }

        return mode;
    }
}

package com.velnorel.base.ui.fragment.tab;

import android.widget.AbsListView;

/**
 * Links a tab container's header to the list of each of its pages: the pages report their list
 * scroll and pull-down offset, and the container asks a page to scroll its list to where the header
 * currently sits.
 */
public interface ScrollTabHolder {

    /**
     * Scrolls the page's list so its rows start below a header of the given visible height.
     */
    void adjustScroll(int scrollHeight);

    /**
     * Reported by a page's list on every scroll; pagePosition is that page's tab index.
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    /**
     * Reported while a page's list is pulled down at its top; top is the pull distance in pixels.
     */
    void onHeaderScroll(boolean isRefreshing, int top, int pagePosition);
}

package com.velnorel.base.ui.fragment.tab;

/**
 * Told the height that the tab container's header and tab strip take above a page, whenever it is
 * measured again.
 */
public interface OnHeaderViewResizeListener {

    void onHeadViewResize(int height);
}

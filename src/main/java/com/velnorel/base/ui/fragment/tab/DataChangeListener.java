package com.velnorel.base.ui.fragment.tab;

/**
 * Told that the data behind every page changed, so the pages must load again.
 */
public interface DataChangeListener {

    void dataChange();
}

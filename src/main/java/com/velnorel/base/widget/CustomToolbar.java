package com.velnorel.base.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;

/**
 * The screens' title bar. Menu items added here are shown as text actions, and their clicks go to
 * the listener set with {@link #setOnMenuItemClickListener}.
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExtendsTitle(String title) {
        setTitle(title);
    }

    /**
     * Adds an item that is always shown in the bar as its title text.
     */
    public void addTextMenuItem(int groupId, int itemId, int order, String title) {
        MenuItem item = getMenu().add(groupId, itemId, order, title);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
}

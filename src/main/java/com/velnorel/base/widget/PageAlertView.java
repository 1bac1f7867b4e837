/*
 * Vertical, horizontally centred layout whose icon and message views come from a layout looked up
 * by name; show fills them, and hide and isShow act only on this view's own visibility.
 */
package com.velnorel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnorel.base.utils.ResourceIdUtils;

/**
 * A page's empty or error state: an icon above a message. Hidden (GONE) until shown.
 */
public class PageAlertView extends LinearLayout {

    private ImageView iconIv;
    private TextView msgTv;

    public PageAlertView(Context context) {
        super(context);
        init(context);
    }

    public PageAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Attaching to this (true) makes the inflated views children of this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(ResourceIdUtils.getLayoutId(context, "app_view_page_alert"), this, true);
        iconIv = (ImageView) findViewById(ResourceIdUtils.getViewId(context, "page_alert_iv"));
        msgTv = (TextView) findViewById(ResourceIdUtils.getViewId(context, "page_alert_tv"));
        setVisibility(GONE);
    }

    /**
     * Shows the message with the drawable above it (no icon when drawableId is 0).
     */
    public void show(String msg, int drawableId) {
        msgTv.setText(msg);
        // Hiding the icon for 0 keeps an icon from an earlier show from lingering.
        if (drawableId != 0) {
            iconIv.setImageResource(drawableId);
            iconIv.setVisibility(VISIBLE);
        } else {
            iconIv.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    public void showNetErr() {
        // A drawable lookup that yields 0 makes this show the text without an icon.
        show("网络异常，请检查网络设置", ResourceIdUtils.getDrawableId(getContext(), "app_alert_common"));
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Reads only this view's own flag, so it can be true while a parent is hidden.
     */
    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
}

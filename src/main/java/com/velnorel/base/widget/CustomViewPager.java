/*
 * Lets the tab container register a page change listener through the pager's own interface; each
 * listener is wrapped in a platform listener that forwards every event with its arguments
 * unchanged.
 */
package com.velnorel.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab container's pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a listener that gets every page change event of the pager.
     */
    public void addPageChangeListener(final OnCustomPageChangeListener listener) {
        // Each call adds one more wrapper, so adding the same listener twice delivers every event
        // twice.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public interface OnCustomPageChangeListener {

        /**
         * offset is the fraction of the way to the next page; offsetPixel is that distance in
         * pixels.
         */
        void onPageScrolled(int position, float offset, int offsetPixel);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}

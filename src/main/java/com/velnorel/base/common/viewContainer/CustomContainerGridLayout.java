/*
 * Adapter rows become children in adapter order. onMeasure gives each child one column's width and
 * adds up the tallest child of each row, and onLayout places child i in column i % columnCount,
 * moving down by that row's tallest height after the last column. The adapter and its observer are
 * the only link to the data: setAdapter moves the registration to the new adapter and rebuilds at
 * once, and each data change calls buildViews again.
 */
package com.velnorel.base.common.viewContainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays all rows of an adapter out in a grid of equally wide columns ({@code android:columnCount},
 * 3 by default), growing to fit them, so it can sit inside a scrolling parent. The rows are built
 * again on each notifyDataSetChanged, reusing the previous row views.
 */
public class CustomContainerGridLayout extends ViewGroup {

    private static final int DEFAULT_COLUMN_COUNT = 3;

    private int columnCount = DEFAULT_COLUMN_COUNT;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildViews();
        }

        @Override
        public void onInvalidated() {
            buildViews();
        }
    };

    public CustomContainerGridLayout(Context context) {
        super(context);
    }

    public CustomContainerGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array holds the single attribute, so index 0 below reads android:columnCount.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnCount});
        int count = a.getInt(0, DEFAULT_COLUMN_COUNT);
        a.recycle();
        // Zero or a negative value keeps 3, since measuring and layout divide by columnCount.
        if (count > 0) {
            columnCount = count;
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter must stop calling buildViews on this view before another adapter takes
        // over.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilds at once; a null adapter just leaves the grid empty.
        buildViews();
    }

    private void buildViews() {
        // Children are collected before removeAllViews so they can be offered back as convertView:
        // old child i is reused for row i, and old children beyond the new count are dropped.
        List<View> oldViews = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.add(getChildAt(i));
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View convertView = i < oldViews.size() ? oldViews.get(i) : null;
            View child = adapter.getView(i, convertView, this);
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a width of 301, no padding and 3 columns, each column is 100 and the leftover pixel
        // stays empty; max keeps a negative width from padding at 0.
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columnCount);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed lp.height is used exactly; wrap_content and match_parent are measured
            // unspecified, so such a child takes its natural height.
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row ends at its last column or at the last child. With 5 children in 3 columns,
            // rows close at i = 2 and i = 4, giving padding + max(h0, h1, h2) + max(h3, h4).
            if (i % columnCount == columnCount - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize lets an exact or at-most height from the parent cap the summed height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / columnCount);
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % columnCount;
            int left = getPaddingLeft() + column * columnWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row moves top down; a partial last row needs no further move.
            if (column == columnCount - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}

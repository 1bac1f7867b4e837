package com.velnorel.base.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnorel.common.utils.DipUtils;

/**
 * ListView with pull-to-refresh and load-more.
 * <p>
 * Its first header grows while the list is dragged down at its top; letting go once it is at
 * least {@link #REFRESH_HEIGHT_DP} high starts a refresh ({@link OnRefreshListener#onRefresh()}),
 * which lasts until {@link #onRefreshComplete()}. While load-more is enabled, the last row coming
 * into view asks for the next page ({@link OnRefreshListener#onLoadMore()}) with a loading
 * footer, which lasts until {@link #onLoadMoreComplete()}.
 */
public class PullRefreshListView extends ListView {

    private static final int REFRESH_HEIGHT_DP = 60;
    /** A drag of 2 px pulls the header by 1 px. */
    private static final float PULL_RESISTANCE = 2f;

    private FrameLayout headerContainer;
    private TextView headerTv;
    private FrameLayout footerView;
    private View footerContent;
    private int refreshHeight;
    private int headerHeight;
    private float lastY = -1;
    private boolean isPulling;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean loadMoreEnable;

    private OnRefreshListener onRefreshListener;
    private OnPullHeaderListener onPullHeaderListener;
    private OnScrollListener outerScrollListener;

    public PullRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = DipUtils.dip2px(context, REFRESH_HEIGHT_DP);

        // The list measures a header of height 0 by its content, so the pulled height is set on a
        // container inside it.
        FrameLayout headerView = new FrameLayout(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerContainer = new FrameLayout(context);
        headerView.addView(headerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        headerTv = new TextView(context);
        headerTv.setGravity(Gravity.CENTER);
        headerContainer.addView(headerTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, refreshHeight,
                Gravity.BOTTOM));
        addHeaderView(headerView, null, false);

        footerView = new FrameLayout(context);
        TextView footerTv = new TextView(context);
        footerTv.setGravity(Gravity.CENTER);
        footerTv.setText("加载中...");
        int dp12 = DipUtils.dip2px(context, 12);
        footerTv.setPadding(0, dp12, 0, dp12);
        footerContent = footerTv;
        footerContent.setVisibility(GONE);
        footerView.addView(footerContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerView, null, false);

        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outerScrollListener != null) {
                    outerScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (outerScrollListener != null) {
                    outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
                    startLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnPullHeaderListener(OnPullHeaderListener onPullHeaderListener) {
        this.onPullHeaderListener = onPullHeaderListener;
    }

    /**
     * The listener gets every scroll of the list; the list keeps its own load-more listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    /**
     * False turns the edge glow off.
     */
    public void setIsOverScroll(boolean isOverScroll) {
        setOverScrollMode(isOverScroll ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    /**
     * Reports clicks on the adapter's rows, with the adapter's position: clicks on header and
     * footer views are not reported.
     */
    public void setCustomItemClickListener(final CustomItemClickListener listener) {
        if (listener == null) {
            setOnItemClickListener(null);
            return;
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int adapterPosition = position - getHeaderViewsCount();
                ListAdapter adapter = getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter != null && adapterPosition >= 0 && adapterPosition < adapter.getCount()) {
                    listener.onItemClick(parent, view, adapterPosition, id);
                }
            }
        });
    }

    /**
     * Whether reaching the last row asks for the next page; off until a full page came back.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Ends a refresh: the header closes.
     */
    public void onRefreshComplete() {
        isRefreshing = false;
        setHeaderHeight(0);
    }

    /**
     * Ends a load-more: the loading footer goes away.
     */
    public void onLoadMoreComplete() {
        isLoadingMore = false;
        footerContent.setVisibility(GONE);
    }

    private void startLoadMore() {
        if (loadMoreEnable && !isLoadingMore && !isRefreshing && onRefreshListener != null) {
            isLoadingMore = true;
            footerContent.setVisibility(VISIBLE);
            onRefreshListener.onLoadMore();
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (!isRefreshing && isAtTop() && (deltaY > 0 || headerHeight > 0)) {
                    setHeaderHeight((int) (headerHeight + deltaY / PULL_RESISTANCE));
                    if (headerHeight > 0) {
                        if (!isPulling) {
                            // The gesture is a pull from now on: the list drops its pressed row,
                            // so letting go does not count as a click.
                            isPulling = true;
                            cancelListTouch(ev);
                        }
                        setSelection(0);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                boolean wasPulling = isPulling;
                isPulling = false;
                if (!isRefreshing && headerHeight > 0) {
                    if (headerHeight >= refreshHeight && onRefreshListener != null) {
                        isRefreshing = true;
                        // The refresh may supersede a running load-more.
                        onLoadMoreComplete();
                        setHeaderHeight(refreshHeight);
                        onRefreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (wasPulling) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        if (isRefreshing) {
            headerTv.setText("正在刷新...");
        } else if (headerHeight >= refreshHeight) {
            headerTv.setText("松开刷新");
        } else {
            headerTv.setText("下拉刷新");
        }
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = headerHeight;
        headerContainer.setLayoutParams(lp);
        if (onPullHeaderListener != null) {
            onPullHeaderListener.onPullHeader(isRefreshing, headerHeight);
        }
    }

    /**
     * Told when the pulled list wants its first page again, and when its end asks for the next one.
     */
    public interface OnRefreshListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Told each time the pull-down header changes height (in pixels).
     */
    public interface OnPullHeaderListener {

        void onPullHeader(boolean isRefreshing, int height);
    }

    public interface CustomItemClickListener {

        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}

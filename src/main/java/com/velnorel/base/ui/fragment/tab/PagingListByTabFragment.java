package com.velnorel.base.ui.fragment.tab;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.adapter.LibraryBaseAdapter;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.PageAlertView;
import com.velnorel.base.widget.pullToRefresh.PullRefreshListView;
import com.zx.datamodels.common.response.DataResponse;

import java.util.List;

/**
 * A tab page holding a paged list. Subclasses set the list's adapter in initView, request a page
 * in loadData with {@link #page} and {@link #pos}, and hand the answer to a
 * {@link CustomResponseListener}.
 * <p>
 * Pulling the list down at its top and letting go calls {@link #updateLoad()} (the first page
 * again); reaching its end calls {@link #loadMore()} (the next page) as long as the last page came
 * back full ({@link #PAGE_SIZE} items). The list's scrolling and pull-down go to the container's
 * {@link ScrollTabHolder}.
 */
public abstract class PagingListByTabFragment extends BaseTabChildFragment {

    protected static final int PAGE_SIZE = 10;

    protected PullRefreshListView mListView;
    protected PageAlertView mAlertView;
    /** The page requested next, from 1. */
    protected int page = 1;
    /** How many items the pages before {@link #page} hold (0 for the first page). */
    protected int pos;

    private View placeHolderView;
    private View contentAlertView;
    private View loadingView;
    private int headerHeight;
    /** Last page and item count that loaded; a failed load-more starts again from here. */
    private int loadedPage;
    private int loadedCount;
    /** Counts requests; only the answer to the latest one is shown. */
    private int requestSeq;
    private boolean isRequesting;

    @Override
    protected int getLayoutId() {
        return ResourceIdUtils.getLayoutId(getActivity(), "app_fragment_paging_list");
    }

    @Override
    protected void initView() {
        mListView = (PullRefreshListView) findViewByIdInLibrary("paging_listView");
        mAlertView = (PageAlertView) findViewByIdInLibrary("alert");
        contentAlertView = mAlertView;
        loadingView = findViewByIdInLibrary("page_loading_view");
        // Position 1, after the pull-down header: the space that a scrolling tab header covers.
        placeHolderView = new FrameLayout(getActivity());
        placeHolderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        mListView.addHeaderView(placeHolderView, null, false);
        resizePlaceHolderView(headerHeight);
    }

    @Override
    protected void initEvent() {
        mListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateLoad();
            }

            @Override
            public void onLoadMore() {
                // A running refresh decides what the next page is.
                if (isRequesting) {
                    mListView.onLoadMoreComplete();
                } else {
                    loadMore();
                }
            }
        });
        mListView.setOnPullHeaderListener(new PullRefreshListView.OnPullHeaderListener() {
            @Override
            public void onPullHeader(boolean isRefreshing, int height) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onHeaderScroll(isRefreshing, height, curPage);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, curPage);
                }
            }
        });
    }

    /**
     * Every load started by the tab (first show, reload after a data change) is of the first page.
     */
    @Override
    protected void loadContent() {
        page = 1;
        pos = 0;
        super.loadContent();
    }

    /**
     * Sets up a request of the first page; subclasses then load it.
     */
    protected void updateLoad() {
        page = 1;
        pos = 0;
    }

    /**
     * Sets up a request of the page after the last one loaded; subclasses then load it.
     */
    protected void loadMore() {
        page = loadedPage + 1;
        pos = loadedCount;
    }

    @Override
    public void onHeadViewResize(int height) {
        headerHeight = height;
        resizePlaceHolderView(height);
    }

    /**
     * With a scrolling header the list's placeholder takes its height; otherwise the list starts
     * below it. The empty alert and the loading view start below it either way.
     */
    private void resizePlaceHolderView(int height) {
        if (placeHolderView == null) {
            return;
        }
        boolean scrollHeadViewEnable = true;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseTabContainerFragment) {
            scrollHeadViewEnable = ((BaseTabContainerFragment) parentFragment).getScrollHeadViewEnable();
        }
        ViewGroup.LayoutParams placeHolderLp = placeHolderView.getLayoutParams();
        placeHolderLp.height = scrollHeadViewEnable ? height : 0;
        placeHolderView.setLayoutParams(placeHolderLp);
        setTopMargin(mListView, scrollHeadViewEnable ? 0 : height);
        setTopMargin(contentAlertView, height);
        setTopMargin(loadingView, height);
    }

    private void setTopMargin(View view, int top) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = top;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Puts the first row just below a header of the given visible height, unless the header is
     * hidden and the list is already scrolled past it.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        if (mListView == null || (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 2)) {
            return;
        }
        mListView.setSelectionFromTop(2, scrollHeight);
    }

    /**
     * Shows the answer of a page request in the adapter: the first page replaces its items, later
     * pages are appended. An empty first page shows {@link #mAlertView} with the empty message and
     * icon, anything else hides it; a first page that fails while the list is empty shows the
     * network error (or the server's message). Load-more stays on while pages come back full.
     * onFinish hides the loading view and ends the refresh or load-more. Answers to requests that
     * a newer one replaced are dropped.
     */
    public class CustomResponseListener<T extends DataResponse<? extends List<?>>> extends ResponseListener<T> {

        private final LibraryBaseAdapter adapter;
        private final String emptyMsg;
        private final int emptyDrawableId;
        private final int requestPage;
        private final int seq;

        public CustomResponseListener(LibraryBaseAdapter adapter, String emptyMsg, int emptyDrawableId) {
            this.adapter = adapter;
            this.emptyMsg = emptyMsg;
            this.emptyDrawableId = emptyDrawableId;
            this.requestPage = page;
            this.seq = ++requestSeq;
            isRequesting = true;
        }

        private boolean isLatest() {
            return seq == requestSeq && mListView != null;
        }

        private boolean isFirstPage() {
            return requestPage <= 1;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onSuccess(T response) {
            if (!isLatest()) {
                return;
            }
            if (response == null || !response.success()) {
                onLoadFailed(response == null ? null : response.getMsg());
                return;
            }
            List<?> data = response.getData();
            if (isFirstPage()) {
                adapter.clear();
            }
            adapter.addItems(data);
            adapter.notifyDataSetChanged();
            loadedPage = requestPage;
            loadedCount = adapter.getCount();
            if (isFirstPage() && adapter.getCount() == 0) {
                mAlertView.show(emptyMsg, emptyDrawableId);
            } else {
                mAlertView.hide();
            }
            mListView.setLoadMoreEnable(data != null && data.size() >= PAGE_SIZE);
        }

        @Override
        protected void onFail(VolleyError volleyError) {
            if (isLatest()) {
                onLoadFailed(null);
            }
        }

        /**
         * A failed first page keeps what the list shows; a failed later page stops load-more
         * until the next refresh, so a lost connection does not retry in a loop.
         */
        private void onLoadFailed(String msg) {
            if (isFirstPage()) {
                if (adapter.getCount() == 0) {
                    if (TextUtils.isEmpty(msg)) {
                        mAlertView.showNetErr();
                    } else {
                        mAlertView.show(msg, emptyDrawableId);
                    }
                }
            } else {
                mListView.setLoadMoreEnable(false);
            }
        }

        @Override
        public void onFinish() {
            if (!isLatest()) {
                return;
            }
            isRequesting = false;
            hideLoadingView();
            mListView.onRefreshComplete();
            mListView.onLoadMoreComplete();
        }
    }
}

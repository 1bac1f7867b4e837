/*
 * A page inside a tab container that delays loading its data until its tab is showing. initStatus
 * reads the page index from the arguments. initData shows the loading view and loads only if that
 * index matches the parent container's current index. The other pages load when the container
 * calls initContent. loadContent records whether the device was offline and hands the cache
 * strategy to the subclass's loadData. The scroll and header callbacks do nothing here, so
 * subclasses override the ones they need.
 */
package com.velnorel.base.ui.fragment.tab;

import android.os.Bundle;
import android.widget.AbsListView;

import com.android.volley.extend.GsonRequest;
import com.velnorel.base.ui.fragment.BaseFragment;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.common.utils.NetworkUtils;

public abstract class BaseTabChildFragment extends BaseFragment implements ScrollTabHolder, OnHeaderViewResizeListener {

    /**
     * Argument key holding this page's position among the container's tabs.
     */
    protected static final String CUR_PAGE = "cur_page";

    protected ScrollTabHolder mScrollTabHolder;
    /**
     * True when the last load started while offline; initContent uses it to load again once the
     * network is back.
     */
    protected boolean isNetworkExp;
    protected int curPage;
    protected boolean isInit;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

    protected abstract void loadData(String cacheStrategy);

    @Override
    protected int getLoadingViewId() {
        return ResourceIdUtils.getViewId(getActivity(), "page_loading_view");
    }

    @Override
    protected boolean initStatus() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            curPage = bundle.getInt(CUR_PAGE);
        }
        return true;
    }

    @Override
    protected void initData() {
        showLoadingView();
        // Assumes the parent is a BaseTabContainerFragment. currentIndex starts at 0, so only the
        // first page loads at start; the others wait for initContent.
        if (curPage == ((BaseTabContainerFragment<?>) getParentFragment()).getCurrentIndex()) {
            loadContent();
        }
    }

    public void initContent(boolean isForceRefresh) {
        // Loads on the first call or when forced; otherwise it only hides the loading view and
        // retries when the last load was offline and the device is now connected.
        if (!isInit || isForceRefresh) {
            loadContent();
        } else {
            hideLoadingView();
            if (isNetworkExp && NetworkUtils.isConnected(getActivity())) {
                loadContent();
            }
        }
    }

    protected void loadContent() {
        // Set before the activity check, so later initContent calls skip loading unless forced or
        // the last load was offline.
        isInit = true;
        if (getActivity() != null) {
            if (NetworkUtils.isNotConnected(getActivity())) {
                isNetworkExp = true;
            } else {
                isNetworkExp = false;
            }
            // Called even when offline; isNetworkExp only records the connection state for the
            // retry in initContent.
            loadData(GsonRequest.NETWORK_ELSE_CACHE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, int top, int pagePosition) {
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

}

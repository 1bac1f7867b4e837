/*
 * Hosts a ViewPager of child tab pages below a shared header, a tab bar and a divider, all of
 * which slide up together as the current page's list scrolls. initView builds the pager adapter,
 * creates one tab button per title from initTab, lets subclasses fill the header and action
 * buttons, then measures the header. The adapter creates the children through getListFragment and
 * stores each one, so later events can reach them by index. When a page settles, the indicator
 * slides over and the page is told to load, with a forced refresh if dataChange marked it stale.
 * Children report their list and pull-down scrolling through the ScrollTabHolder callbacks, and
 * those callbacks move the header views.
 */
package com.velnorel.base.ui.fragment.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.velnorel.base.ui.fragment.BaseFragment;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.ActionButtonContainer;
import com.velnorel.base.widget.CustomViewPager;
import com.velnorel.common.utils.CollectionsUtils;
import com.velnorel.common.utils.DipUtils;
import com.velnorel.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabContainerFragment<T extends BaseTabChildFragment> extends BaseFragment implements DataChangeListener,
        ScrollTabHolder {

    private LayoutInflater mInflater;


    private LinearLayout tabContainer;
    private CustomViewPager mViewPager;
    private FrameLayout headView;
    private View tabLayout;
    private View divider;
    private View mIndicator;
    private TabViewPagerAdapter mAdapter;
    /**
     * Header translation last applied by onScroll, kept between -headerHeight and 0.
     */
    private int mScrollY;

    private ActionButtonContainer mActionButtonContainer;
    private BaseTabChildFragment[] fragmentAry;
    private OnHeaderViewResizeListener[] headerResizeListenerAry;
    /**
     * Header height plus tab bar height plus one pixel, measured in onHeadViewRefresh; children
     * get it through onHeadViewResize.
     */
    private int viewPagerTopPadding;
    /**
     * Negative of the current pull-down offset, set by onHeaderScroll; while nonzero, onScroll
     * moves the header only during a refresh.
     */
    private int headerScrollSize;
    private int headerHeight;
    private List<View> tabBtns = new ArrayList<View>();
    private String[] titleAry;
    /**
     * Per-tab stale flags set by dataChange; a tab is force-refreshed the next time it becomes
     * current, and its flag is then cleared.
     */
    private boolean[] exchangeChangedAry;
    private boolean isRefreshing;
    private int screenWidth;
    /**
     * Index of the settled page, updated only when a page scroll ends exactly on a page.
     */
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public ActionButtonContainer getActionButtonContainer() {
        return mActionButtonContainer;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIdUtils.getLayoutId(getActivity(), "app_fragment_list_by_tab");
    }

    @Override
    protected boolean initStatus() {
        mInflater = LayoutInflater.from(getActivity());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        return true;
    }

    @Override
    protected void initView() {
        tabContainer = (LinearLayout) findViewByIdInLibrary("tab_container");
        headView = (FrameLayout) findViewByIdInLibrary("headView");
        tabLayout = findViewByIdInLibrary("tab_layout");
        divider = findViewByIdInLibrary("divider");
        mViewPager = (CustomViewPager) findViewByIdInLibrary("viewPager");
        mIndicator = findViewByIdInLibrary("indicator");
        mAdapter = new TabViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        List<String> tabs = initTab();
        refreshTabs(tabs);
        initHeadView(headView);
        mActionButtonContainer = (ActionButtonContainer) findViewByIdInLibrary("actionBtnContainer");
        List<ActionButtonContainer.ActionButtonModel> actionButtonModels = initActionButton();
        if (CollectionsUtils.isEmpty(actionButtonModels)) {
            mActionButtonContainer.setVisibility(View.GONE);
        } else {
            mActionButtonContainer.initData(actionButtonModels);
            mActionButtonContainer.setVisibility(View.VISIBLE);
        }
        onHeadViewRefresh();
    }

    /**
     * The per-tab arrays are created only on the first call, sized to that call's tab count.
     */
    public void refreshTabs(List<String> tabs) {
        if (!CollectionsUtils.isEmpty(tabs)) {
            // With a limit of count minus one, the pager keeps every page alive, so the stored
            // fragments stay attached; for example, 3 tabs give a limit of 2.
            mViewPager.setOffscreenPageLimit(tabs.size() - 1);
            if (fragmentAry == null) {
                fragmentAry = new BaseTabChildFragment[tabs.size()];
            }
            if (headerResizeListenerAry == null) {
                headerResizeListenerAry = new OnHeaderViewResizeListener[tabs.size()];
            }
            if (exchangeChangedAry == null) {
                exchangeChangedAry = new boolean[tabs.size()];
            }
            if (titleAry == null) {
                titleAry = new String[tabs.size()];
            }
            tabBtns.clear();
            tabContainer.removeAllViews();
            for (int i = 0; i < tabs.size(); i++) {
                String tab = tabs.get(i);
                titleAry[i] = tab;
                View tabItemView = mInflater.inflate(ResourceIdUtils.getLayoutId(getActivity(), "app_include_tab_item"), null);
                // Subtracts n-1 pixels for the one-pixel lines between tabs; for example, 1080px
                // and 3 tabs give (1080-3+1)/3 = 359 per tab.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((screenWidth - tabs.size() + 1) / tabs.size(),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tabItemView.setLayoutParams(lp);
                ((TextView) tabItemView.findViewById(ResourceIdUtils.getViewId(getActivity(), "tab_tv"))).setText(tab);
                tabContainer.addView(tabItemView);
                // Adds a separator line after every tab except the last.
                if (i != tabs.size() - 1) {
                    View line = new View(getActivity());
                    LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    lineLp.gravity = Gravity.CENTER_VERTICAL;
                    int dp8 = DipUtils.dip2px(getActivity(), 8);
                    lineLp.setMargins(0, dp8, 0, dp8);
                    line.setLayoutParams(lineLp);
                    line.setBackgroundColor(getResources().getColor(ResourceIdUtils.getColorId(getActivity(), "divider")));
                    tabContainer.addView(line);
                }

                final int finalI = i;

                tabItemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(finalI);
                    }
                });

                tabBtns.add(tabItemView);
            }
            mAdapter.notifyDataSetChanged();
            FrameLayout.LayoutParams indicatorLp = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
            // Indicator spans one tab slot minus its margins; for example, 1080/3 = 360, and
            // margins of 10 and 10 leave 340.
            int itemWidth = screenWidth / tabBtns.size() - indicatorLp.leftMargin - indicatorLp.rightMargin;
            indicatorLp.width = itemWidth;
            mIndicator.setLayoutParams(indicatorLp);
            // The first tab starts selected, matching the pager's initial page.
            switchBtnStatus(0);
        }
    }

    private void animIndicator(final int position) {
        FrameLayout.LayoutParams indicatorLp = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        ViewCompat
                .animate(mIndicator)
                .setDuration(300)
                .translationX((mIndicator.getWidth() + indicatorLp.leftMargin + indicatorLp.rightMargin) * position)
                .setListener(new ViewPropertyAnimatorListener() {

                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Selected tab state changes only after the slide finishes, so a cancelled
                        // animation leaves the old tab highlighted.
                        switchBtnStatus(position);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                }).start();
    }

    private void switchBtnStatus(final int position) {
        for (int i = 0; i < tabBtns.size(); i++) {
            tabBtns.get(i).setSelected(false);
        }
        tabBtns.get(position).setSelected(true);
    }

    @Override
    protected void initEvent() {
        mViewPager.addPageChangeListener(new CustomViewPager.OnCustomPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                animIndicator(position);
                if (fragmentAry[position] != null && getScrollHeadViewEnable()) {
                    // Passes how much header space remains: the top padding plus the header's
                    // non-positive translation, for example 500 + (-200) = 300.
                    fragmentAry[position].adjustScroll((int) (viewPagerTopPadding + ViewHelper.getTranslationY(headView))); // scrolledY
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixel) {
                // An offset of 0 means the pager rests on a page; comparing with currentIndex
                // makes the load run once per page change.
                if (offset == 0 && currentIndex != position) {
                    currentIndex = position;
                    BaseTabChildFragment fragment = fragmentAry[currentIndex];
                    if (fragment != null) {
                        fragment.initContent(exchangeChangedAry[currentIndex]);
                        exchangeChangedAry[currentIndex] = false;
                    }
                }
            }
        });

    }

    protected void onHeadViewRefresh() {
        if (headView != null) {
            ViewTreeObserver vto = headView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removes itself so the measurement runs once per onHeadViewRefresh call, on
                    // the next draw after layout.
                    headView.getViewTreeObserver().removeOnPreDrawListener(this);
                    headerHeight = headView.getHeight();
                    viewPagerTopPadding = headerHeight + tabLayout.getHeight() + 1;
                    if (headerResizeListenerAry != null) {
                        for (int i = 0; i < headerResizeListenerAry.length; i++) {
                            if (headerResizeListenerAry[i] != null) {
                                // Pages the adapter has not created yet are skipped and never
                                // receive this size.
                                headerResizeListenerAry[i].onHeadViewResize(viewPagerTopPadding);
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    protected abstract T getListFragment(int position);

    protected abstract List<String> initTab();

    @Override
    public void dataChange() {
        // Before any tabs exist there is nothing to mark.
        if (exchangeChangedAry != null && fragmentAry != null) {
            for (int i = 0; i < exchangeChangedAry.length; i++) {
                exchangeChangedAry[i] = true;
            }
            // Only the visible page reloads now; the others reload when onPageScrolled next lands
            // on them.
            BaseTabChildFragment fragment = fragmentAry[currentIndex];
            if (fragment != null) {
                fragment.initContent(true);
                exchangeChangedAry[currentIndex] = false;
            }
        }
    }

    /**
     * Hook for subclasses to fill the header; empty by default.
     */
    protected void initHeadView(FrameLayout head) {

    }

    class TabViewPagerAdapter extends FragmentPagerAdapter {

        public TabViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            T fragment = getListFragment(position);
            fragment.setScrollTabHolder(BaseTabContainerFragment.this);
            // The adapter fills both arrays here, which is how page events and header resizes
            // reach the child fragments.
            fragmentAry[position] = fragment;
            headerResizeListenerAry[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleAry[position];
        }

        @Override
        public int getCount() {
            // Page count follows the tab buttons, so pager and tab bar always match.
            return tabBtns.size();
        }
    }

    /**
     * Returning null or an empty list hides the action button container.
     */
    protected List<ActionButtonContainer.ActionButtonModel> initActionButton() {
        return null;
    }

    /**
     * Approximates the list's scroll distance, assuming rows of equal height. Position 0 adds the
     * pull offset, position 1 adds nothing, and later positions add (position-2) row heights plus
     * the header height. For example, position 4 with top -30, row height 100 and header 400 gives
     * 30 + 200 + 400 = 630.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int y = -top;
        if (firstVisiblePosition == 0) {
            y += headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            // only the offset of the first visible child counts
        } else {
            y += (firstVisiblePosition - 2) * c.getHeight() + headerHeight;
        }
        return y;
    }

    /**
     * Checked by onPageSelected, onScroll and onHeaderScroll; subclasses can return false to keep
     * the header fixed.
     */
    public boolean getScrollHeadViewEnable() {
        return true;
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Reacts only to the visible page, and only when the header is not pulled down or a
        // refresh is in progress.
        if (mViewPager.getCurrentItem() == pagePosition && getScrollHeadViewEnable() && (headerScrollSize == 0 || isRefreshing)) {
            // Clamps so the header slides up at most its own height; a scroll of 630 with a 400px
            // header gives -400.
            int scrollY = Math.max(-getScrollY(view), -headerHeight);
            // Reports the previous translation before updating it; the first argument is true when
            // the header was fully collapsed.
            headScroll(mScrollY == -headerHeight, mScrollY);
            if (mScrollY != scrollY) {
                mScrollY = scrollY;
                ViewHelper.setTranslationY(headView, mScrollY);
                ViewHelper.setTranslationY(tabLayout, mScrollY);
                ViewHelper.setTranslationY(divider, mScrollY);
                L.i("onScrollY =>" + mScrollY);
            }
        }
    }

    @Override
    public void onHeaderScroll(boolean isRefreshing, int top, int pagePosition) {
        if (mViewPager.getCurrentItem() == pagePosition) {
            this.isRefreshing = isRefreshing;
            if (getScrollHeadViewEnable()) {
                // Offsets of 5px or less count as 0, so a small pull leaves the header in place
                // and keeps headerScrollSize at 0.
                int dealTop = top <= 5 ? 0 : top;
                L.i("onPullHeader" + dealTop);
                headerScrollSize = -dealTop;
                ViewHelper.setTranslationY(headView, dealTop);
                ViewHelper.setTranslationY(tabLayout, dealTop);
                ViewHelper.setTranslationY(divider, dealTop);
            }
        }
    }

    /**
     * Hook called on each header-moving scroll; does nothing by default.
     */
    protected void headScroll(boolean headScrollStop, int scrollSize) {

    }

}

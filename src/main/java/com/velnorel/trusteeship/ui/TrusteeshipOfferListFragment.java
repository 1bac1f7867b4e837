/*
 * Shows a paged list of offers posted by one merchant uid, with two tabs split by saleBuyFlag. A
 * tapped row's Product is forwarded to an optional listener. When the uid is the current user,
 * broadcasts about margin or merchant applications and offer changes trigger a reload. The
 * empty-state alert is attached as a list footer rather than overlaid, and isAddFooterView keeps
 * the footer in step with the alert's visibility after each load.
 */
package com.velnorel.trusteeship.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.extend.GsonRequest;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.ui.fragment.tab.PagingListByTabFragment;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.PageAlertView;
import com.velnorel.base.widget.pullToRefresh.PullRefreshListView;
import com.velnorel.common.utils.DipUtils;
import com.velnorel.trusteeship.adapter.TrusteeshipOfferListAdapter;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.Identification;
import com.zx.datamodels.store.entity.Product;

import java.util.List;

public class TrusteeshipOfferListFragment extends PagingListByTabFragment {
    private TrusteeshipOfferListAdapter mAdapter;
    /**
     * Only pages 0 and 1 set it, to false and true; any other page sends null.
     */
    private Boolean saleBuyFlag;
    /**
     * Tracks whether mAlertView is currently a footer, so it is added or removed only when its
     * visibility has changed.
     */
    private boolean isAddFooterView;
    private OnCustomItemClickListener onCustomItemClickListener;
    private long uid;

    /**
     * May stay null, in which case row clicks do nothing.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    public static TrusteeshipOfferListFragment newInstance(int curPage, long uid) {
        TrusteeshipOfferListFragment fragment = new TrusteeshipOfferListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CUR_PAGE, curPage);
        bundle.putLong(AppConstant.EXTRA_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    protected boolean initStatus() {
        super.initStatus();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments uid stays 0.
            uid = arguments.getLong(AppConstant.EXTRA_UID);
        }

        switch (curPage) {
            case 0:
                saleBuyFlag = false;
                break;
            case 1:
                saleBuyFlag = true;
                break;
        }

        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Assigns a fresh PageAlertView to the inherited mAlertView with 30dp of top padding; this
        // instance is the one attached as a footer in onFinish.
        mAlertView = new PageAlertView(getActivity());
        mAlertView.setPadding(0, DipUtils.dip2px(getActivity(), 30), 0, 0);
        mAdapter = new TrusteeshipOfferListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setIsOverScroll(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mListView.setCustomItemClickListener(new PullRefreshListView.CustomItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onCustomItemClickListener != null) {
                    // Passes the list view together with the adapter's Product at the clicked
                    // position.
                    onCustomItemClickListener.onItemClick(mListView, mAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void doReceiver(Intent intent) {
        switch (intent.getAction()) {
            case BroadcastActionDefine.ACTION_APPLY_TRUSTEESHIP_MARGINS:
            case BroadcastActionDefine.ACTION_APPLY_TRUSTEESHIP_MERCHANT:
            case BroadcastActionDefine.ACTION_DELETE_TRUSTEESHIP_OFFER:
            case BroadcastActionDefine.ACTION_PUBLISH_TRUSTEESHIP_OFFER:
            case BroadcastActionDefine.ACTION_EDIT_TRUSTEESHIP_OFFER:
                updateLoad();
                break;
        }
    }

    @Override
    protected void addReceiver(IntentFilter filter) {
        // Reads uid from the arguments again, so this check does not depend on initStatus having
        // set the field.
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getLong(AppConstant.EXTRA_UID);
        }
        // For other merchants no actions are registered, so doReceiver never reloads their list.
        if (UserPrefManager.isSelf(getActivity(), uid)) {
            filter.addAction(BroadcastActionDefine.ACTION_APPLY_TRUSTEESHIP_MARGINS);
            filter.addAction(BroadcastActionDefine.ACTION_APPLY_TRUSTEESHIP_MERCHANT);
            filter.addAction(BroadcastActionDefine.ACTION_DELETE_TRUSTEESHIP_OFFER);
            filter.addAction(BroadcastActionDefine.ACTION_PUBLISH_TRUSTEESHIP_OFFER);
            filter.addAction(BroadcastActionDefine.ACTION_EDIT_TRUSTEESHIP_OFFER);
        }
    }

    @Override
    protected void updateLoad() {
        super.updateLoad();
        loadData(GsonRequest.NETWORK_ELSE_CACHE);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        loadData(null);
    }

    @Override
    protected void loadData(String cachePolicy) {
        // cachePolicy is NETWORK_ELSE_CACHE from updateLoad and null from loadMore.
        TrusteeshipApiClient.getTrusteeshipByMerchant(getActivity(),
                uid, saleBuyFlag,
                Identification.Service.HOST_STOCK_SERVICE.shortValue(),
                page,
                pos,
                cachePolicy,
                new CustomResponseListener<DataResponse<List<Product>>>(mAdapter,
                        "没有报价", ResourceIdUtils.getDrawableId(getActivity(), "app_alert_common")) {
                    @Override
                    public void onFinish() {
                        // After the base handling, the footer is synced with mAlertView. For
                        // example, an empty first load shows the alert, which is added as a footer
                        // and the flag set. A later load with rows hides the alert, so the footer
                        // is removed and the flag cleared.
                        super.onFinish();
                        if (mAlertView.isShow() && !isAddFooterView) {
                            // The footer is added with isSelectable false, so tapping the alert
                            // does not act as a row click.
                            mListView.addFooterView(mAlertView, null, false);
                            isAddFooterView = true;
                        } else if (!mAlertView.isShow() && isAddFooterView) {
                            mListView.removeFooterView(mAlertView);
                            isAddFooterView = false;
                        }
                    }
                });
    }

    /**
     * Receives the list view and the Product of the tapped row.
     */
    public interface OnCustomItemClickListener {
        void onItemClick(ListView listView, Product product);
    }
}

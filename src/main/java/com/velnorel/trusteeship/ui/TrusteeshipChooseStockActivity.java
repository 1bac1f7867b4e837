/*
 * Lets the user search trusteeship products by keyword, pick some of them, and confirm the picks
 * to open the publish-offer screen. Each edit of the search box goes through search, which cancels
 * any pending request and, for a new non-empty keyword, fetches matching markets and flattens
 * their product metas into the lower grid. Tapping an item in that grid toggles it in selectedList
 * by product id, and tapping an item in the upper grid removes it. After every tap the upper grid
 * is rebuilt from selectedList, and when a request ends onFinish picks between the results and the
 * alert view.
 */
package com.velnorel.trusteeship.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.extend.ResponseListener;
import com.velnorel.base.common.viewContainer.CustomContainerGridLayout;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.ui.BaseActivity;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.utils.ToastUtils;
import com.velnorel.base.widget.PageAlertView;
import com.velnorel.common.utils.CollectionsUtils;
import com.velnorel.common.utils.NetworkUtils;
import com.velnorel.trusteeship.adapter.TrusteeshipMetaAdapter;
import com.velnorel.trusteeship.api.TrusteeshipApiClient;
import com.zx.datamodels.common.response.DataResponse;
import com.zx.datamodels.store.entity.HostStockProductMeta;
import com.zx.datamodels.store.entity.MarketHostStockProduct;

import java.util.ArrayList;
import java.util.List;

public class TrusteeshipChooseStockActivity extends BaseActivity {

    /**
     * The user's picks in tap order. They are kept across searches, and selectedAdapter is always
     * refilled from this list rather than edited in place.
     */
    private ArrayList<HostStockProductMeta> selectedList = new ArrayList<>();
    /**
     * Flattened metas from the latest successful search only. A failed response leaves it holding
     * the previous results.
     */
    private ArrayList<HostStockProductMeta> unSelectedList = new ArrayList<>();
    private TrusteeshipMetaAdapter selectedAdapter;
    private CustomContainerGridLayout unSelectedContainer;
    private TrusteeshipMetaAdapter unSelectedAdapter;
    private PageAlertView mAlertView;
    private View container;
    private int type;
    private CustomContainerGridLayout selectedContainer;
    private View sureLayout;
    private View sureBtn;
    private View clearBtn;
    private EditText searchEt;
    private TextWatcher watcher;
    /**
     * The last request issued. search cancels it so that a slower, older response cannot overwrite
     * results for a newer keyword.
     */
    private Request mSearchRequest;
    /**
     * The last keyword handled by search, used to skip repeat fetches. It is reset on empty input,
     * so retyping "abc" after clearing the box fetches again.
     */
    private String keyword;

    /**
     * Returns the live list, not a copy, so the caller sees later toggles.
     */
    public List<HostStockProductMeta> getSelectedList() {
        return selectedList;
    }

    public static void enterActivity(Context context, int type) {
        Intent intent = new Intent(context, TrusteeshipChooseStockActivity.class);
        intent.putExtra(AppConstant.EXTRA_TYPE, type);
        ActivityStartMananger.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIdUtils.getLayoutId(this, "trusteeship_activity_choose_stock");
    }

    @Override
    protected boolean initStatus() {
        type = getIntent().getIntExtra(AppConstant.EXTRA_TYPE, 10);
        return true;
    }

    @Override
    protected void initNavigationBar() {
        toolbar.setExtendsTitle(getString(ResourceIdUtils.getStringId(this,
                "trusteeship_choose_collection")));
        createBackView();
    }

    @Override
    protected void initView() {
        sureLayout = findViewByIdInLibrary("sure_layout");
        sureBtn = findViewByIdInLibrary("sure_btn");
        // Kept hidden until a search finishes with something to show, so the confirm button cannot
        // appear before any results exist.
        sureLayout.setVisibility(View.INVISIBLE);
        mAlertView = (PageAlertView) findViewByIdInLibrary("alert");
        container = findViewByIdInLibrary("container");
        clearBtn = findViewByIdInLibrary("dialog_search_clear");
        searchEt = (EditText) findViewByIdInLibrary("search_et");
        searchEt.setHint("输入交易所、托管藏品");
        unSelectedContainer = (CustomContainerGridLayout) findViewByIdInLibrary("unselected_stock_gridLayout");
        unSelectedAdapter = new TrusteeshipMetaAdapter(this, 3);
        unSelectedContainer.setAdapter(unSelectedAdapter);
        selectedContainer = (CustomContainerGridLayout) findViewByIdInLibrary("selected_stock_gridLayout");
        selectedAdapter = new TrusteeshipMetaAdapter(this, 2);
        selectedContainer.setAdapter(selectedAdapter);
        showKeyBoard();
    }

    @Override
    protected void initEvent() {
        sureBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only for non-blank input. Every change then feeds the
                // trimmed text into search, so typing drives searching without a submit.
                if ("".equals(s.toString().trim())) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchEt.addTextChangedListener(watcher);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers a hardware Enter key. Returning true consumes the action, and
                // returning false for blank text leaves the default handling in place.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL) && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    searchEt.clearFocus();
                    if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                        search(searchEt.getText().toString().trim());
                    }
                    hideKeyBoard();
                    return true;
                } else {
                    return false;
                }
            }
        });
        selectedAdapter.setOnItemClickListener(new TrusteeshipMetaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes the meta from selectedList and rebuilds this grid from it. The lower
                // grid is refreshed too so that both views reflect the new selection.
                HostStockProductMeta meta = selectedAdapter.getItem(position);
                selectedList.remove(meta);
                selectedAdapter.clear();
                selectedAdapter.addItems(selectedList);
                unSelectedAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
        unSelectedAdapter.setOnItemClickListener(new TrusteeshipMetaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HostStockProductMeta meta = unSelectedAdapter.getItem(position);
                // Matching by product id rather than by reference lets a meta from a fresh search,
                // which is a different object, still deselect an earlier pick.
                HostStockProductMeta selected = findProductMeta(selectedList, meta);
                if (selected != null) {
                    selectedList.remove(selected);
                } else {
                    selectedList.add(meta);
                }
                selectedAdapter.clear();
                selectedAdapter.addItems(selectedList);
                unSelectedAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the first entry whose product id equals the id of meta, or null when the list is
     * empty, meta is null, or nothing matches. Entries with a null id are skipped.
     */
    public HostStockProductMeta findProductMeta(List<HostStockProductMeta> list, HostStockProductMeta meta) {
        if (CollectionsUtils.isEmpty(list) || meta == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            // The ids are compared through longValue because == on two Long objects compares
            // references, and that is unreliable outside the small cached range.
            if (list.get(i).getHostStockProductId() != null &&
                    meta != null &&
                    list.get(i).getHostStockProductId().longValue() == meta.getHostStockProductId().longValue()) {
                return list.get(i);
            }
        }
        return null;
    }

    private void search(String keyword) {
        // The cancel runs before the keyword check. It also hides the loading view, since the
        // cancelled request's callbacks are no longer counted on to hide it.
        if (mSearchRequest != null) {
            mSearchRequest.cancel();
            hideLoadingView();
        }
        // Empty input clears only the search results, while selectedList stays untouched.
        if (TextUtils.isEmpty(keyword)) {
            unSelectedAdapter.clear();
            unSelectedAdapter.notifyDataSetChanged();
            this.keyword = keyword;
        } else if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            showLoadingView();
            loadTrusteeships();
        }
    }

    private void loadTrusteeships() {
        mSearchRequest = TrusteeshipApiClient.getTrusteeships(mActivity, 3, null, keyword, null,
                new ResponseListener<DataResponse<List<MarketHostStockProduct>>>() {

                    @Override
                    protected void onSuccess(DataResponse<List<MarketHostStockProduct>> response) {
                        // The metas of every returned market are concatenated. For example, market
                        // A with two metas and market B with null metas yield two items.
                        if (response.success()) {
                            List<MarketHostStockProduct> marketHostStockProductList = response.getData();
                            List<HostStockProductMeta> productMetaList = new ArrayList<>();
                            if (!CollectionsUtils.isEmpty(marketHostStockProductList)) {
                                for (int i = 0; i < marketHostStockProductList.size(); i++) {
                                    if (!CollectionsUtils.isEmpty(marketHostStockProductList.get(i).getHostStockProductMetas())) {
                                        productMetaList.addAll(marketHostStockProductList.get(i).getHostStockProductMetas());
                                    }
                                }
                            }
                            unSelectedList.clear();
                            unSelectedList.addAll(productMetaList);
                            unSelectedAdapter.clear();
                            unSelectedAdapter.addItems(unSelectedList);
                            unSelectedAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        hideLoadingView();
                        // The alert shows only when both the results and the picks are empty.
                        // Existing picks keep the grids and the confirm bar visible even when a
                        // search finds nothing. The network check separates "no results" from
                        // "offline".
                        if (CollectionsUtils.isEmpty(unSelectedList) && CollectionsUtils.isEmpty(selectedList)) {
                            container.setVisibility(View.GONE);
                            sureLayout.setVisibility(View.INVISIBLE);
                            if (NetworkUtils.isConnected(mActivity)) {
                                mAlertView.show("没有相关藏品", ResourceIdUtils.getDrawableId(mActivity, "app_alert_common"));
                            } else {
                                mAlertView.showNetErr();
                            }
                        } else {
                            container.setVisibility(View.VISIBLE);
                            sureLayout.setVisibility(View.VISIBLE);
                            mAlertView.hide();
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (v == sureBtn) {
            // Confirming requires at least one pick. The type read from the start intent is passed
            // on with the list. finish() removes this screen, so going back from the publish
            // screen skips it.
            if (CollectionsUtils.isEmpty(selectedList)) {
                ToastUtils.showMsgByShort(this, "请先选择报价品种");
            } else {
                TrusteeshipPublishOfferActivity.enterActivity(this, type, selectedList);
                finish();
            }
        } else if (v == clearBtn) {
            // Setting empty text triggers the watcher, which hides the clear button and clears the
            // results through search.
            searchEt.setText("");
        }
    }
}

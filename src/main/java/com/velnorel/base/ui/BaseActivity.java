package com.velnorel.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.CustomToolbar;
import com.velnorel.base.widget.dialog.TipDialog;

/**
 * Base of the app's screens. The content is the toolbar on top of the layout from
 * {@link #getLayoutId()}, with a loading view over that layout. onCreate then runs
 * {@link #initStatus()} (false stops there), {@link #initNavigationBar()}, {@link #initView()},
 * {@link #initEvent()}, registers the receiver asked for by {@link #addReceiver(IntentFilter)} and
 * finally runs {@link #initData()}.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected BaseActivity mActivity;
    protected CustomToolbar toolbar;
    protected TipDialog tipDialog;
    protected LocalBroadcastManager localBroadcast;

    private View loadingView;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        localBroadcast = LocalBroadcastManager.getInstance(this);
        tipDialog = new TipDialog(this);

        setContentView(ResourceIdUtils.getLayoutId(this, "app_activity_base"));
        toolbar = (CustomToolbar) findViewByIdInLibrary("base_toolbar");
        loadingView = findViewByIdInLibrary("base_loading_view");
        ViewGroup content = (ViewGroup) findViewByIdInLibrary("base_content");
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Index 0 keeps the loading view above the screen's own views.
            content.addView(getLayoutInflater().inflate(layoutId, content, false), 0);
        }

        if (!initStatus()) {
            return;
        }
        initNavigationBar();
        initView();
        initEvent();

        IntentFilter filter = new IntentFilter();
        if (addReceiver(filter)) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    doReceiver(intent);
                }
            };
            localBroadcast.registerReceiver(receiver, filter);
        }

        initData();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            localBroadcast.unregisterReceiver(receiver);
            receiver = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Reads what the screen needs (extras); returning false skips the rest of onCreate.
     */
    protected abstract boolean initStatus();

    protected void initNavigationBar() {
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected void initData() {
    }

    /**
     * Adds the local broadcast actions the screen listens to; returning true registers them on
     * {@link #localBroadcast} until the screen is destroyed.
     */
    protected boolean addReceiver(IntentFilter intentFilter) {
        return false;
    }

    /**
     * Receives each broadcast registered through {@link #addReceiver(IntentFilter)}.
     */
    protected void doReceiver(Intent intent) {
    }

    /**
     * Looks a view up by the name of its id.
     */
    public View findViewByIdInLibrary(String idName) {
        return findViewById(ResourceIdUtils.getViewId(this, idName));
    }

    /**
     * Shows a back button in the toolbar that closes the screen.
     */
    public void createBackView() {
        toolbar.setNavigationIcon(ResourceIdUtils.getDrawableId(this, "app_ic_back"));
        toolbar.setNavigationContentDescription("返回");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finish();
            }
        });
    }

    /**
     * Opens the soft keyboard for the focused view, now or as soon as the window gets focus.
     */
    public void showKeyBoard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyBoard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }
}

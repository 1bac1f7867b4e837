package com.velnorel.base.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.dialog.TipDialog;

/**
 * Base of the app's fragments. onCreateView inflates {@link #getLayoutId()} into
 * {@link #mainView}, hides the layout's "title_bar" view if {@link #hideTitleBar()} says so, and
 * when {@link #initStatus()} returns true runs {@link #initView()}, {@link #initEvent()}, registers
 * the actions added by {@link #addReceiver(IntentFilter)} and runs {@link #initData()}.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View mainView;
    protected TipDialog tipDialog;
    protected LocalBroadcastManager localBroadcast;

    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        localBroadcast = LocalBroadcastManager.getInstance(getActivity());
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
        }
        mainView = inflater.inflate(getLayoutId(), container, false);
        View titleBar = findViewByIdInLibrary("title_bar");
        if (titleBar != null) {
            titleBar.setVisibility(hideTitleBar() ? View.GONE : View.VISIBLE);
        }
        if (initStatus()) {
            initView();
            initEvent();
            registerReceiver();
            initData();
        }
        return mainView;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            localBroadcast.unregisterReceiver(receiver);
            receiver = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Registered once for the fragment's life, and only if addReceiver added an action.
     */
    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        addReceiver(filter);
        if (filter.countActions() > 0) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    doReceiver(intent);
                }
            };
            localBroadcast.registerReceiver(receiver, filter);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Reads what the fragment needs (arguments); returning false leaves the view uninitialised.
     */
    protected abstract boolean initStatus();

    protected abstract void initView();

    protected void initEvent() {
    }

    protected void initData() {
    }

    /**
     * True hides the "title_bar" view of the layout, if it has one.
     */
    protected boolean hideTitleBar() {
        return false;
    }

    /**
     * Id of the layout's loading view, or 0 for none.
     */
    protected int getLoadingViewId() {
        return 0;
    }

    public void showLoadingView() {
        setLoadingViewVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        setLoadingViewVisibility(View.GONE);
    }

    private void setLoadingViewVisibility(int visibility) {
        if (mainView == null || getActivity() == null) {
            return;
        }
        int loadingViewId = getLoadingViewId();
        if (loadingViewId != 0) {
            View loadingView = mainView.findViewById(loadingViewId);
            if (loadingView != null) {
                loadingView.setVisibility(visibility);
            }
        }
    }

    /**
     * Adds the local broadcast actions the fragment listens to.
     */
    protected void addReceiver(IntentFilter filter) {
    }

    /**
     * Receives each broadcast registered through {@link #addReceiver(IntentFilter)}.
     */
    protected void doReceiver(Intent intent) {
    }

    /**
     * Looks a view of {@link #mainView} up by the name of its id.
     */
    public View findViewByIdInLibrary(String idName) {
        return findViewByIdInLibrary(mainView, idName);
    }

    /**
     * Looks a view under parent up by the name of its id.
     */
    public View findViewByIdInLibrary(View parent, String idName) {
        if (parent == null) {
            return null;
        }
        int id = ResourceIdUtils.getViewId(getActivity(), idName);
        return id == 0 ? null : parent.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}

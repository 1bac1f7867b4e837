package com.velnorel.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velnorel.base.utils.ResourceIdUtils;

/**
 * Small centred dialog for the state of a request: a spinner with a message while it runs, then
 * the outcome as a message that goes away by itself after {@link #AUTO_DISMISS_MILLIS}.
 */
public class TipDialog extends Dialog {

    private static final long AUTO_DISMISS_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private View progressView;
    private TextView msgTv;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIdUtils.getLayoutId(context, "app_dialog_tip"));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressView = findViewById(ResourceIdUtils.getViewId(context, "tip_progress"));
        msgTv = (TextView) findViewById(ResourceIdUtils.getViewId(context, "tip_msg"));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Spinner and message; stays until an outcome is shown or the dialog is dismissed.
     */
    public void showLoadingDialog(String msg) {
        showTip(msg, true);
    }

    public void showSuccess(String msg) {
        showTip(msg, false);
    }

    public void showFail(String msg) {
        showTip(msg, false);
    }

    public void showNetError() {
        showTip("网络异常，请检查网络设置", false);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void showTip(String msg, boolean loading) {
        handler.removeCallbacks(dismissRunnable);
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        msgTv.setText(msg);
        msgTv.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
        // A screen that is closing has no window to show the dialog in.
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
        if (!loading) {
            handler.postDelayed(dismissRunnable, AUTO_DISMISS_MILLIS);
        }
    }
}

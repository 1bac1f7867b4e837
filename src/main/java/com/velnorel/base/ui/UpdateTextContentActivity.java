/*
 * The screen opens through enterActivity with a type, a starting text and a title as extras, which
 * initStatus reads back before any view work. initNavigationBar shows the title and a "保存" text
 * item, and initView fills the edit box and asks for the keyboard. Pressing that item runs save,
 * which hides the keyboard and finishes the screen once it has sent, or had no need to send, the
 * result.
 */
package com.velnorel.base.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.velnorel.base.define.AppConstant;
import com.velnorel.base.define.BroadcastActionDefine;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.base.utils.InputMsgCheckManager;
import com.velnorel.base.utils.ResourceIdUtils;

/**
 * Edits one piece of text. The result goes back as a local broadcast chosen by the type, not as an
 * activity result.
 */
public class UpdateTextContentActivity extends BaseActivity {

    /**
     * 托管备注: saved as "action_update_trusteeship_remark" with the text under
     * "tag_update_text_content".
     */
    public static final int TYPE_TRUSTEESHIP_REMARK = 3;

    /**
     * 0 when the extra is missing, which matches no case in save, so saving then just closes the
     * screen.
     */
    private int type;
    private String content;
    private String title;

    private EditText contentEt;

    public static void enterActivity(Context context, int type, String content, String title) {
        Intent intent = new Intent(context, UpdateTextContentActivity.class);
        intent.putExtra(AppConstant.EXTRA_TYPE, type);
        intent.putExtra(AppConstant.EXTRA_CONTENT, content);
        intent.putExtra(AppConstant.EXTRA_TITLE, title);
        ActivityStartMananger.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIdUtils.getLayoutId(this, "app_activity_update_text_content");
    }

    @Override
    protected boolean initStatus() {
        type = getIntent().getIntExtra(AppConstant.EXTRA_TYPE, 0);
        content = getIntent().getStringExtra(AppConstant.EXTRA_CONTENT);
        title = getIntent().getStringExtra(AppConstant.EXTRA_TITLE);
        return true;
    }

    @Override
    protected void initNavigationBar() {
        // A missing title shows as empty text.
        toolbar.setExtendsTitle(title == null ? "" : title);
        createBackView();
        // The click listener compares against the literal 1.
        toolbar.addTextMenuItem(0, 1, 1, "保存");
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == 1) {
                    save();
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        contentEt = (EditText) findViewByIdInLibrary("content_et");
        // Only the remark type gets a hint; other types keep the layout's own hint.
        if (type == TYPE_TRUSTEESHIP_REMARK) {
            contentEt.setHint("请输入备注");
        }
        if (!TextUtils.isEmpty(content)) {
            contentEt.setText(content);
            // Puts the cursor after the existing text so typing continues at its end.
            contentEt.setSelection(content.length());
        }
        // showKeyBoard sets the window to show the keyboard, so it also opens once the window gets
        // focus, even though no view may hold focus yet.
        showKeyBoard();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * The text is trimmed. A remark that fails the check keeps the screen open (the check shows
     * why); any other type has no receiver and just closes.
     */
    private void save() {
        // Surrounding spaces are dropped, so "  abc " is checked and sent as "abc".
        String text = contentEt.getText().toString().trim();
        switch (type) {
            case TYPE_TRUSTEESHIP_REMARK:
                if (!InputMsgCheckManager.checkTrusteeshipRemark(mActivity, text)) {
                    return;
                }
                Intent intent = new Intent(BroadcastActionDefine.ACTION_UPDATE_TRUSTEESHIP_REMARK);
                intent.putExtra(BroadcastActionDefine.TAG_UPDATE_TEXT_CONTENT, text);
                // Screens that added this action through addReceiver get the text in doReceiver.
                localBroadcast.sendBroadcast(intent);
                break;
        }
        // The keyboard is hidden while the window still exists, before finish closes it.
        hideKeyBoard();
        finish();
    }
}

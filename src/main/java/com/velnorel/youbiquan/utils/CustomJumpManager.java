package com.velnorel.youbiquan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnorel.base.R;
import com.velnorel.base.define.AppConstant;
import com.velnorel.base.utils.ActivityStartMananger;
import com.velnorel.common.utils.L;

/**
 * Opens the screen a jump code leads to. The screens belong to other parts of the app, so each is
 * reached through an implicit intent whose action is a string resource, with the target's id in
 * the extra "extra_id".
 */
public class CustomJumpManager {

    /** 话题详情 */
    public static final int JUMP_TOPIC_DETAIL = 1;
    /** 藏品详情 */
    public static final int JUMP_COLLECTION_DETAIL = 2;
    /** 用户主页 */
    public static final int JUMP_USER_HOME = 3;

    private CustomJumpManager() {
    }

    /**
     * Opens the screen of subType for the given id. An unknown subType or an empty id opens
     * nothing, and neither does an intent no installed screen answers (it is only logged).
     */
    public static void handleCommon(Context context, int subType, String id) {
        int actionResId = getActionResId(subType);
        if (actionResId == 0 || TextUtils.isEmpty(id)) {
            L.i("CustomJumpManager: nothing to open for subType " + subType + ", id " + id);
            return;
        }
        Intent intent = new Intent(context.getString(actionResId));
        intent.setPackage(context.getPackageName());
        intent.putExtra(AppConstant.EXTRA_ID, id);
        try {
            ActivityStartMananger.startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            L.i("CustomJumpManager: no screen for " + intent.getAction());
        }
    }

    private static int getActionResId(int subType) {
        switch (subType) {
            case JUMP_TOPIC_DETAIL:
                return R.string.jump_action_TopicDetailActivity;
            case JUMP_COLLECTION_DETAIL:
                return R.string.jump_action_CollectionDetailActivity;
            case JUMP_USER_HOME:
                return R.string.jump_action_UserHomeActivity;
            default:
                return 0;
        }
    }
}

/*
 * Holds string constants used as broadcast action names, bundle keys and tag values. Apart from a
 * few spelling differences, each value is its constant name in lower case, so each stays distinct,
 * and senders and receivers must refer to the same constant.
 */
package com.velnorel.base.define;

public class BroadcastActionDefine {

    /**
     * Used as bundle keys rather than as action names.
     */
    public static final String BUNDLE_IS_REGISTER = "is_register";
    public static final String BUNDLE_FINISH_TAG = "bundle_finish_tag";

    //此界面finish的请传递的参数
    public static final String TAG_FINISH_FOR_BIND_PHONE = "tag_finish_for_bind_phone";
    public static final String TAG_FINISH_FOR_REGISTER = "tag_finish_for_register";
    public static final String TAG_FINISH_FOR_RESET_PWD = "tag_finish_for_reset_pwd";


    /**
     * From here the ACTION_ names are intended as broadcast actions; matching is by exact string,
     * so renaming a value breaks every receiver that filters on it.
     */
    public static final String ACTION_TAB_CURRENT_CLICK = "action_tab_current_click";
    public static final String ACTION_IM_KICK_OUT = "action_im_kick_out";
    public static final String ACTION_USERINFO_CHANGED = "action_userinfo_changed";
    public static final String ACTION_UPDATE_INTRODUCE = "action_update_introduce";
    public static final String ACTION_BIND_PHONE = "action_bind_phone";
    public static final String ACTION_LOGOUT = "action_logout";
    public static final String ACTION_LOGIN_CANCEL = "action_login_cancel";
    public static final String ACTION_LOGIN_SUCCESS = "action_login_success";
    /**
     * Marks the switch from a successful registration to the login screen.
     */
    public static final String ACTION_REGISTERED_TO_LOGIN = "action_registered_to_login";//注册成功跳转登录
    public static final String ACTION_AT_USER = "action_at_user";
    public static final String ACTION_FOLLOW_COUNT_CHANGED = "action_follow_count_changed";
    /**
     * Sent to close screens.
     */
    public static final String ACTION_FINISH_ACTIVITY = "action_finish_activity";//关闭界面广播
    public static final String ACTION_CONNECT_IM_SUCCESS = "action_connect_im_success";

    //我的选藏reload广播
    public static final String ACTION_MY_ELECTIVE_COLLECTION_CHANGED = "action_my_elective_collection_changed";

//添加拥金加价，升降档，禁止交易通知广播
    public static final String ACTION_MARKET_ORDER_CHANGE = "action_market_order_change";
    public static final String ACTION_EXCHANGE_ORDER_CHANGE = "action_exchange_order_change";
    public static final String ACTION_FUND_ORDER_SUCCESS = "action_fund_order_success";

    //跳转选择交易所界面
    public static final String TAG_EXCHANGE_IDS = "tag_exchange_ids";
    public static final String TAG_MARKET_IDS = "tag_market_ids";
    public static final String TAG_MARKET_SELECTED_MARKET = "tag_market_selected_market";
    public static final String TAG_EXCHANGE_SELECTED_EXCHANGE = "tag_exchange_selected_exchange";
    /**
     * Keys carrying the market and stock code for setting an early warning.
     */
    public static final String TAG_SET_EARLY_WARNING_MARKET = "tag_set_early_warning_market";
    public static final String TAG_SET_EARLY_WARNING_STOCKCODE = "tag_set_early_warning_stockcode";

    //设置预警成功
    public static final String ACTION_SET_EARLY_WARNING_SUCCESS = "action_set_early_warning_success";

    /**
     * Group chat events; TAG_GROUP_ID is the key for the affected group's id.
     */
    public static final String ACTION_ENTER_CHAT = "action_enter_chat";
    public static final String ACTION_CREATE_GROUP = "action_create_group";
    public static final String ACTION_DISMISS_GROUP = "action_dismiss_group";
    public static final String ACTION_QUIT_GROUP = "action_quit_group";
    public static final String ACTION_UPDATE_GROUP = "action_update_group";
    public static final String ACTION_KICK_OUT_MEMBER = "action_kick_out_member";
    public static final String ACTION_INVITE_MEMBER_SUCCESS = "action_invite_member_success";
    /**
     * Sent after the signature is changed; ACTION_USER_TAG_CHANGE follows a change of user tags.
     */
    public static final String ACTION_UPDATE_SIGNATURE = "action_update_signature";//修改个性签名成功的广播
    public static final String ACTION_USER_TAG_CHANGE = "action_user_tag_change";//修改标签
    public static final String TAG_GROUP_ID = "tag_group_id";

    /**
     * Trusteeship offer events: publish, edit, delete, remark update and the two apply actions.
     */
    public static final String ACTION_PUBLISH_TRUSTEESHIP_OFFER = "action_publish_trusteeship_offer";
    public static final String ACTION_EDIT_TRUSTEESHIP_OFFER = "action_edit_trusteeship_offer";
    public static final String ACTION_DELETE_TRUSTEESHIP_OFFER = "action_delete_trusteeship_offer";
    public static final String ACTION_UPDATE_TRUSTEESHIP_REMARK = "action_update_trusteeship_remark";
    public static final String ACTION_APPLY_TRUSTEESHIP_MARGINS = "action_apply_trusteeship_margins";
    public static final String ACTION_APPLY_TRUSTEESHIP_MERCHANT = "action_apply_trusteeship_merchant";

    /**
     * Comment sending is reported as start, then either success or fail; deletion has its own
     * action.
     */
    public static final String ACTION_SEND_COMMENTS_START = "action_send_comments_start";
    public static final String ACTION_SEND_COMMENTS_SUCCESS = "action_send_comments_success";
    public static final String ACTION_SEND_COMMENTS_FAIL = "action_send_comments_fail";
    public static final String ACTION_DELETE_COMMENT_SUCCESS = "action_delete_comment_success";

    /**
     * Trend posts use the same start, success and fail triple as comments.
     */
    public static final String ACTION_SEND_TRENDS_START = "action_send_trends_start";
    public static final String ACTION_SEND_TRENDS_SUCCESS = "action_send_trends_success";
    public static final String ACTION_SEND_TRENDS_FAIL = "action_send_trends_fail";

    /**
     * Deletion events for notices, information and trends, each with its own action.
     */
    public static final String ACTION_DELETE_NOTICE_SUCCESS = "action_delete_notice_success";
    public static final String ACTION_DELETE_INFORMATION_SUCCESS = "action_delete_information_success";
    public static final String ACTION_DELETE_TRENDS_SUCCESS = "action_delete_trends_success";
    /**
     * Key for updated text content passed along with these actions.
     */
    public static final String TAG_UPDATE_TEXT_CONTENT = "tag_update_text_content";

}

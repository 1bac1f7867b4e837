/*
 * Holds the fixed Chinese texts that the server side returns to users. Most names start with MSG_
 * or ERROR_, and two merchant-application texts start with APPLY_. The names are grouped roughly
 * by feature: SMS verification, registration and login, groups, merchant and buyer rights, feed
 * posts, likes, follows and alerts. Some texts repeat under different names, for example
 * MSG_PHONE_EXIST and ERROR_USER_EXITS.
 */
package com.zx.datamodels.common.constants;

public class MsgConstants {

    // 验证码发送太多
    public static final String MSG_EXCEED_MAX_SMS_VERIFY = "一个手机号码每天最多请求五次验证码哦";
    // 对不起，您请求的参数有错误
    public static final String MSG_PARAM_WRONG = "对不起，您请求的参数有错误";
    // 对不起，请先获取验证码
    public static final String MSG_PLEASE_VERIFY_FIRST = "对不起您的验证码已经过期，请重新获取验证码";
    // 验证码错误
    public static final String MSG_VERIFY_CODE_WRONG = "验证码错误，请输入正确的验证码";
    // 手机号码已经被注册
    public static final String MSG_PHONE_EXIST = "该手机号码已经被注册";
    // 验证码发送失败
    public static final String MSG_VERIFY_CODE_SEND_ERROR = "验证码发送失败，请稍后再试";
    // 该用户名已经存在，请重新编写
    public static final String MSG_USER_NAME_DUPLICATION = "用户名已经存在";
    // 系统错误，请稍后尝试
    public static final String MSG_SYSTEM_ERROR = "系统内部错误，请稍后再试";
    /**
     * Text: system error, update failed, please try later.
     */
    public static final String MSG_UPDATE_FAILED = "系统错误更新失败，请稍后尝试";
    // 对不起，发表评论失败
    public static final String MSG_COMMENT_FAILED = "对不起，发表评论失败";
    // 对不起，举报失败，一个内容只能举报一次
    public static final String MSG_ONLY_REPORT_ONCE = "对不起，举报失败，一个内容只能举报一次";
    // 同名圈子只能创建一个哦
    public static final String MSG_CREATE_GROUP_FAILED = "同名圈子只能创建一个哦";
    // 圈子解散失败
    public static final String MSG_DISMISS_GROUP_FAILED = "圈子解散失败";
    // 更新群组信息失败
    public static final String MSG_UPDATE_GROUP_FAILED = "更新群组信息失败";
    // 移除成员失败，只有创建者可以执行该操作
    public static final String MSG_REMOVE_GROUP_MEMBER_FAILED = "移除成员失败，只有创建者可以执行该操作";
    // 屏蔽成员失败
    public static final String MSG_BLOCK_GROUP_FAILED = "屏蔽用户失败";
    // 加入圈子失败
    public static final String MSG_JOIN_GROUP_FAILED = "加入圈子失败,已经超过人数限制";
    /**
     * Text: after being kicked out of a group, the user cannot join it again for 48 hours.
     */
    public static final String MSG_JOIN_GROUP_FAILED_DUE_TO_REJECT = "在被T出圈子后，48小时内不可以再次加入该圈子";

    // 该用户不存在
    public static final String MSG_USER_NOT_EXITS = "该用户不存在";
    // 登陆失效，请登陆后尝试
    public static final String MSG_PLEASE_LOGIN = "登陆失效，请您登陆后尝试";

    /**
     * Text: log in before trying this operation. It differs from MSG_PLEASE_LOGIN, which says the
     * login has expired.
     */
    public static final String MSG_NOT_LOGIN = "请登录后尝试该操作";
    // 认证信息已经提交成功，请耐心等待审核结果
    public static final String APPLY_MERCHANT_SUCCESS_AND_WAIT = "认证信息已经提交成功，请耐心等待审核结果";
    // 认证信息已经提交失败
    public static final String APPLY_MERCHANT_FAILED = "认证信息已经提交失败";

    /**
     * Text: a user ID must be specified.
     */
    public static final String MSG_PLEASE_USE_ID = "请指定用户ID";

    /**
     * Text: the user does not exist.
     */
    public static final String ERROR_USER_NOT_EXITS = "用户不存在";

    public static final String ERROR_USER_EXITS = "该手机号码已经被注册";

    /**
     * Text: this phone number has not been registered.
     */
    public static final String ERROR_PHONE_NOT_EXITS = "该电话号码并未注册过";

    /**
     * Text: the user's password is wrong.
     */
    public static final String ERROR_PWD_ERROR = "用户密码错误";

    /**
     * Text: at least one exchange must be selected.
     */
    public static final String ERROR_AT_LEAST_ONE_EXCHANGE = "至少选择一个文交所";

    /**
     * Text: system error, adding the new user failed.
     */
    public static final String ERROR_INSERT_USER_FAILED = "系统错误，添加新用户失败";

    public static final String ERROR_UPDATE_FAILED = "系统更新失败，请稍后再试";

    /**
     * Text: the group does not exist or has been dissolved.
     */
    public static final String ERROR_GROUP_NOT_EXIST = "该群组不存在，或者已经被解散";

    /**
     * Text: deleting failed because the content does not exist.
     */
    public static final String ERROR_DELETE_FAILED = "对不起，删除内容失败，该内容不存在";

    public static final String ERROR_PRODUCT_NOT_EXIST = "请求的商品不存在";

    public static final String ERROR_TOPIC_NOT_EXISTS = "对不起，该话题不存在";

    /**
     * Text: the other person is an administrator of the same level, so this action is not allowed.
     */
    public static final String ERROR_OPERATION_FAILED_DUE_TO_SAME_AUTHORITY = "对方和您是同级管理员，您无权执行此操作";

    /**
     * Text: the user is not a merchant.
     */
    public static final String ERROR_NOT_MERCHANT = "对不起，该用户不是包托商";

    /**
     * Text: quoting failed.
     */
    public static final String ERROR_FAILED_TO_ADD_HOST_STOCK_PRODUCTS = "报价失败";

    /**
     * Text: inviting fans failed.
     */
    public static final String ERROR_INVITE_FANS = "邀请粉丝失败";

    // 求购权限申请成功
    public static final String MSG_BUYER_APPLICATION_SUCCESS = "您已经成功申请了求购权限";

    /**
     * Text: the user already has the right to buy.
     */
    public static final String MSG_ALREADY_BUYER = "您已经具有购买资格";

    /**
     * Text: the merchant application succeeded.
     */
    public static final String MSG_ALREADY_HOST_STOCK_MERCHANT = "您已经成功申请了包托商";

    /**
     * Text: the reminder is set for 9:00 in the morning on the custody appointment day.
     */
    public static final String MSG_SUCCESS_SET_TRUSTEESHIP_ALERT = "设置成功，系统将于托管预约当日早9：00提醒您";

    /**
     * Text: the reminder is set for 9:00 in the morning on the subscription day.
     */
    public static final String MSG_SUCCESS_SET_SUBSCRIPTION_ALERT = "设置成功，系统将于申购当日早9：00提醒您";

    /**
     * Text: the user has no permission for this operation.
     */
    public static final String MSG_OPERATION_NOT_ALLOWED = "对不起，您没有权限执行该操作";

    /**
     * Text: posting failed.
     */
    public static final String MSG_FEED_POST_FAILED = "对不起，发表失败";

    /**
     * Text: the user has already liked this.
     */
    public static final String MSG_PRAISE_ALREADY = "您已经点过赞啦";

    /**
     * Text: the like has already been withdrawn.
     */
    public static final String MSG_DEPRAISE_ALREADY = "您的点赞已经取消啦";

    /**
     * Text: following failed, please try later.
     */
    public static final String MSG_FOLLOW_FAILED = "对不起，关注失败，请稍后尝试";

    /**
     * Text: this follow does not exist.
     */
    public static final String MSG_FOLLOW_NOT_EXIST = "对不起，该关注并不存在";

    /**
     * Text: sorry, the system update failed.
     */
    public static final String MSG_USER_UPDATE_FAIL = "十分抱歉，系统更新失败";

    /**
     * Text: deleting failed.
     */
    public static final String MSG_DELETE_FEED_FAILED = "对不起，删除失败";

    /**
     * Text: the requested content does not exist.
     */
    public static final String MSG_PULL_FEED_DETAIL_FAILED = "对不起，该内容不存在";

    // 授权失败
    public static final String MSG_AUTH_FAILED = "授权失败";

    // 之前提交的审核尚未完成
    public static final String ERROR_BEFORE_AUTH_NOT_PASSED_YET = "对不起，您之前提交的审核并没有完成审核";

    // 没有发布求购的资格
    public static final String ERROR_NO_BUYER_AUTH = "对不起，您还不具有发布求购的资格，请申请后再尝试";

    // 不是包托商或申请审核未完成
    public static final String ERROR_NO_MERCHANT_AUTH = "对不起，您不是包托商或者申请审核未完成，请在 我的-包托 申请成为包托商";

    // 无效订单
    public static final String ERROR_NOT_ORDER_INVALID = "无效订单";

    // 预警不存在
    public static final String MSG_ALERT_NOT_EXIST = "对不起，该预警不存在";

    // 关注的用户不存在
    public static final String MSG_FOLLOW_USER_NOT_EXITS = "对不起，您关注的用户不存在";

    // 对不起，您已经被管理员禁言啦，请联系管理员哦
    public static final String MSG_USER_POST_NOT_ALLOWED = "对不起，您已经被管理员禁言啦，请联系管理员哦";

    /**
     * Text: users cannot follow themselves.
     */
    public static final String MSG_FOLLOW_ERROR_CAN_NOT_FOLLOWYOUSELF = "您不能关注自己";

    /**
     * Text: check-in failed.
     */
    public static final String MSG_SIGNIN_FAILED = "对不起，签到失败";

}

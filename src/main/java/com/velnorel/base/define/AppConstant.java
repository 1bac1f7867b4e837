/*
 * Collects constants shared across the app: intent extra keys, image size ratios, list and filter
 * ids, sort and time-range codes, gender codes, service account ids and time spans in
 * milliseconds.
 */
package com.velnorel.base.define;

/**
 * 定义app通用的一些常量
 */
public class AppConstant {

    /**跳转Activity需要的全局定义*/
    public static final String EXTRA_EXCHANGE_ID = "extra_exchange_id";
    /**
     * Each key's value is its name in lower case, except EXTRA_BLOG_TYPE and EXTRA_MARKET_DEAL;
     * sender and receiver must use the same constant.
     */
    public static final String EXTRA_STOCK_CODE = "extra_stock_code";
    public static final String EXTRA_STOCK_NAME = "extra_stock_name";
    public static final String EXTRA_MARKET_ID = "extra_market_id";
    public static final String EXTRA_EXCHANGES = "extra_exchanges";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_KEYWORD = "extra_keyword";
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";
    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_NOTICE_ID = "extra_notice_id";
    public static final String EXTRA_PRODUCT = "extra_product";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_USER = "extra_user";
    public static final String EXTRA_FUND_ID = "extra_fund_id";
    public static final String EXTRA_FUND_NAME = "extra_fund_name";
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_CAPTCHA = "extra_captcha";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_ACTIVITY = "extra_activity";
    public static final String EXTRA_UID = "extra_uid";
    public static final String EXTRA_FAIL_MSG = "extra_fail_msg";
    public static final String EXTRA_INITIAL_INPUT = "extra_initial_input";
    public static final String EXTRA_HINT = "extra_hint";
    public static final String EXTRA_PWD = "extra_pwd";
    public static final String EXTRA_OBJ_ID = "extra_obj_id";
    public static final String EXTRA_OBJ_TYPE = "extra_obj_type";
    /**
     * Breaks the lowercase pattern; its value is "blogType".
     */
    public static final String EXTRA_BLOG_TYPE = "blogType";
    public static final String EXTRA_TRUSTEESHIP_ID = "extra_trusteeship_id";

    /**
     * 图片大小比例
     */
    public static final float WALLPAPER_IMG_SIZE_RATIO = 0.7407407f;
    /**
     * Equal to 5/16; WALLPAPER_IMG_SIZE_RATIO is about 20/27 and INFORMATION_IMG_SIZE_RATIO about
     * 5/11.
     */
    public static final float MAIN_BANNER_SIZE_RATIO = 0.3125f;
    public static final float INFORMATION_IMG_SIZE_RATIO = 0.45454547f;

    /** 列表中"所有的"ID */
    public static final int COLLECTIONS_ALL_ID = -1;

    /**
     * Login channel codes 1 to 3, distinct from the share channel enum.
     */
    public static final int LOGIN_QQ = 1;
    public static final int LOGIN_WECHAT = 2;
    public static final int LOGIN_SINA = 3;
    /** 最短刷新间隔（认定快速重复刷新） */
    public static final int MIN_REFRESH_INTERVAL = 3;

    /** 推荐图表下拉加载时的开始页数 */
    public static final int START_PAGE = 0;

    /** 界面跳转后返回的数据 */
    public static final String RESULT_EXCHANGES = "result_exchanges";
    /** 业务交易市场标识 **/
    public static final String EXTRA_MARKET_DEAL = "marketOfDeal4Android";

    /** 排序方式 */
    public static final int CHARTS_ORDER_BY_TIME = 1;//按照时间排序
    /**
     * Sort codes 1 to 3; 0 is not a sort code.
     */
    public static final int CHARTS_ORDER_BY_COMMENT_NUM = 2;//按照评论数排序
    public static final int CHARTS_ORDER_BY_PRAISE_NUM = 3;//按照点赞数排序

    /** 推荐图表图表成员时间选择区间 */
    public static final int CHARTS_ALL = 0;//总
    public static final int CHARTS_DAY = 1;//日
    public static final int CHARTS_WEEK = 7;//周
    public static final int CHARTS_MONTH = 30;//月
    public static final int BLUR_RADIUS = 12;

    /**
     * Single-letter gender codes; "U" keeps the gender hidden.
     */
    public static final String MALE = "M";
    public static final String FEMALE = "F";
    public static final String HIDDEN_GENDER = "U";

    public static final int NOTICE_ALL_EXCHANGE_ID = 0;//全部大盘
    public static final int NOTICE_YBQ_EXCHANGE_ID = 7;
    // 公告类型筛选
    public static final int NOTICE_FILTER_ALL = 0;
    public static final int NOTICE_FILTER_TONG_ZHI = 1;
    public static final int NOTICE_FILTER_SHEN_GOU = 2;
    public static final int NOTICE_FILTER_TUO_GUAN = 3;

    public static final String BUCKET_YOUBIQUAN = "youbiquan";
    /**
     * These ids are strings, so compare them with equals, not ==.
     */
    public static final String FOLLOW_ME_KEFU = "1007";//关注我的
    public static final String REPLY_ME_KEFU = "1004";//回复我的
    public static final String GROUP_KEFU = "1005";//组队
    public static final String PRAISE_ME_KEFU = "1008";//赞了我的帖子

    //时间毫秒
    public static final long TIME_DAY = 3600 * 1000 * 24;
    public static final long TIME_HOUR = 3600 * 1000;
    public static final long TIME_MINUTE = 60 * 1000;
    public static final long TIME_SECOND = 1000;

}

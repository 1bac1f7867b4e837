/*
 * Holds the string codes and keys used to look up system properties, such as ads, page settings,
 * customer service, app names and account-opening terms. It also holds two int defaults of 5 whose
 * names pair them with the hot-topic and hot-group maximum keys.
 */
package com.zx.datamodels.common.constants;

public class SystemPropConstant {

    // 广告条code
    public static final String AD_CODE = "ad";

    /**
     * Code for page setting properties, alongside the ad code above.
     */
    public static final String PAGE_SETTING_CODE = "page_setting";

    /**
     * Key for the home page ad entry.
     */
    public static final String HOME_AD_KEY = "home_ad";

    /**
     * Key for the stocks shown on the home page.
     */
    public static final String HOME_STOCKS_KEY = "home_stocks";

    /**
     * Key for the customer service setting.
     */
    public static final String CUSTOMER_SERVICE = "customer_service";
    
    /**
     * Key for the app names entry.
     */
    public static final String APP_NNAMES_KEY = "app_names";
    
    // 开户默认用户
    public static final String OPEN_ACCOUNT_DEFAULT_USER = "open_account_default_user";

    // 开户条款
    public static final String OPEN_ACCOUNT_TERM_CONDITION = "open_account_term_condition";

    // 开户附件下载地址
    public static final String OPEN_ACCOUNT_FILE_DOWNLOAD = "open_account_file_download";

    // 最大热点话题
    public static final String HOT_TOPIC_MAX_KEY = "HOT_TOPIC_MAX";

    /**
     * Default of 5 that goes with HOT_TOPIC_MAX_KEY by name.
     */
    public static final int HOT_TOPIC_MAX_VALUE = 5;

    // 热门圈子最大值
    public static final String HOT_USER_GROUP_MAX_KEY = "HOT_USER_GROUP_MAX";

    /**
     * Default of 5 that goes with HOT_USER_GROUP_MAX_KEY by name.
     */
    public static final int HOT_USER_GROUP_MAX_VALUE = 5;

}

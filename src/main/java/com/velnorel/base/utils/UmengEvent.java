/*
 * Holds the analytics event ids the app reports through the Umeng MobclickAgent library, plus
 * overloads of s that send one event. Callers pass one of these constants as the event and,
 * optionally, a label, or a label and a value. s forwards these to MobclickAgent.onEvent. A null
 * context skips the report without an error.
 */
package com.velnorel.base.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟事件
 * 
 * 命名规范：动作_模块名称_关键词_版本号。
	主要操作	目前支持的操作
	启动	App启动动作
	浏览	页面浏览动作
	点击	按钮、链接、图片点击动作
	刷新	列表刷新动作
	加载更多	刷新动作
	分享	分享动作
	搜索	搜索动作
 */

public class UmengEvent {
		
	/**
	 * The string value, not the constant name, is what gets reported, so changing a value starts a
	 * new event series in the analytics data.
	 */
	public final static String SHOW_STARTPAGE_AD_210 = "show_startpage_ad_210";//启动页广告浏览次数	
    public final static String CLICK_STARTPAGE_AD_210 = "click_startpage_ad_210";//启动页广告点击次数  
    public final static String SKIP_STARTPAGE_AD_210 = "skip_startpage_ad_210";//启动页广告跳过次数
    public final static String CLICK_FEED_FILTER_CONDITION_210 = "click_feed_filter_condition_210";//首页-筛选按钮点击次数
    public final static String CLICK_MAIN_TAB_210 = "click_main_tab_210";//首页-4个主入口使用占比
    public final static String CLICK_BANNER_210 = "click_banner_210";//首页-圈子banner点击次数
    public final static String CLICK_CHOICENESS_TOPIC_210 = "click_choiceness_topic_210";//首页-精彩话题点击次数
    public final static String CLICK_MAIN_DASHBOARD_MENU_210 = "click_main_dashboard_menu_210";//首页-右上角菜单浮层点击次数
    public final static String CLICK_EDIT_MARKET_210 = "click_edit_market_210";//发现-市场点击次数
    public final static String CLICK_MAIN_GROUP_210 = "click_main_group_210";//发现-圈子点击次数
    public final static String CLICK_MAIN_MORE_GROUP_BTN_210 = "click_main_more_group_btn_210";//发现-圈子点击更多次数
    public final static String CLICK_MAIN_MORE_BLOG_BTN_211 = "click_main_more_blog_btn_211";//发现--观点点击更多次数
    /**
     * The reported id includes a "main_" segment that the constant name does not.
     */
    public final static String CLICK_PROFILES_EDIT_SIGNTURE_210 = "click_main_profiles_edit_signture_210";//我-编辑个性签名
    public final static String CLICK_PROFILES_EDIT_TAGS_210 = "click_profiles_edit_tags_210";//我-编辑兴趣标签
    public final static String CLICK_SEARCH_GROUP_BTN_210 = "click_search_group_btn_210";//搜索-圈子按钮
    public final static String CLICK_SEARCH_USER_BTN_210 = "click_search_user_btn_210";//搜索-用户按钮
    public final static String CLICK_SEARCH_GROUP_MEMBER_BTN_210 = "click_search_group_member_btn_210";//搜索-圈内成员按钮
    public final static String CLICK_SEARCH_STOCK_BTN_210 = "click_search_stock_btn_210";//搜索-股票按钮
    public final static String DETAIL_TOPIC_210 = "detail_topic_210";//话题-话题使用次数
    public final static String SHARE_TOPIC_210 = "share_topic_210";//话题-话题分享次数
    public final static String DETAIL_NOTICE_210 = "detail_notice_210";//话题-公告使用次数
    public final static String SHARE_NOTICE_210 = "share_notice_210";//话题-公告分享次数
    public final static String CLICK_TOPIC_SWITCH_220 = "click_topic_switch_220";//话题-切换话题使用次数
    /**
     * The constant name says profiles, but the comment and reported id point to the home page's
     * group introduction, with "main_" in the id.
     */
    public final static String CLICK_PROFILES_EDIT_INTRODUCE_220 = "click_main_profiles_edit_introduce_220";//首页－圈子简介
    public final static String CLICK_MAIN_MORE_TRUSTEESHIP_BTN_220 = "click_main_more_trusteeship_btn_220";//首页-我的托管更多按钮
    public final static String CLICK_TRUSTEESHIP_FEED_220 = "click_trusteeship_feed_220";//我的托管正文
    public final static String CLICK_MAIN_CUSTOMER_SERVICE_BTN_240 = "click_main_customer_service_btn_240";//首页-客服按钮
    public final static String CLICK_MAIN_CUSTOMER_SERVICE_ITEM_240 = "click_main_customer_service_item_240";//客服-客服项点击
    public final static String DETAIL_BAIKE_240 = "detail_baike_240";//百科--百科内容点击
    public final static String SHARE_BAIKE_240 = "share_baike_240";//百科--百科内容分享
    public final static String CLICK_SETTING_PUSH_SWITCH_250 = "click_setting_push_switch_250";//消息推送开关切换
    public final static String CLICK_SETTING_PUSH_NOTIFY_MODEL_250 = "click_setting_push_notify_model_250";//消息推送接收模式切换
    public final static String CLICK_MINE_MENU_240 = "click_mine_menu_240";//我的菜单入口
    public final static String CLICK_MAIN_SEARCH_240 = "click_main_search_240";//首页-搜索按钮点击量
    public final static String CLICK_MAIN_SEARCH_ITEM_240 = "click_main_search_item_240";//搜索列表-点击量
    public final static String CLICK_MAIN_MORE_TRUSTEESHIP_PRODUCT_BTN_255 = "click_main_more_trusteeship_product_btn_255";//首页-我的托管-托管产品-更多按钮(点击数)
    public final static String CLICK_TRUSTEESHIP_PRODUCT_255 = "click_trusteeship_product_255";//我的-托管产品-各产品点击(点击数)
	
	/**
	 * Sends the bare event with no label.
	 */
	public static void s(Context context, String event){
		if(context != null){
			MobclickAgent.onEvent(context, event);
		}
	}
	
	/**
	 * The label is sent as given, so one event id can be split into separate counts.
	 */
	public static void s(Context context, String event,String label){
		if(context != null){
			MobclickAgent.onEvent(context, event,label);
		}
	}
	
	/**
	 * Label and value are joined into one label string, so label "tab" with value "2" is sent as
	 * "tab:2".
	 */
	public static void s(Context context, String event,String label,String value){
		if(context != null){
			MobclickAgent.onEvent(context, event,label + ":" + value);
		}
	}
	
}

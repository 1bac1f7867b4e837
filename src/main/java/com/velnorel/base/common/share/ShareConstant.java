/*
 * Holds fixed strings for sharing: the logo used as the share image, the default download link,
 * and link templates for shared pages.
 */
package com.velnorel.base.common.share;

/**
 * 分享行为需要的配置类
 */
public class ShareConstant {

    //APP的LOGO地址
    public static final String LOGO_URL = "http://pic.coinapp.example/common/logo.png";
    //APP的下载地址
    public static final String DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=cc.quanhai2.hebei";

    /**
     * Each template is filled by String.format; %d must receive an integer id, or format throws
     * IllegalFormatConversionException.
     */
    public static final String SHARE_NOTICE_URL = "http://www.coinapp.example/web/index.html#/notices/%d?share=true";
    public static final String SHARE_INFORMATION_URL = "http://www.coinapp.example/web/index.html#/blogs/%d?share=true";
    public static final String SHARE_FEED_URL = "http://www.coinapp.example/web/index.html#/feeds/%d?share=true";
    /**
     * Takes an integer market first and a string code second, as ShareCollectionProvider builds
     * it.
     */
    public static final String SHARE_STOCK_URL = "http://www.coinapp.example/web/index.html#/stocks/%d/%s?share=true";
}

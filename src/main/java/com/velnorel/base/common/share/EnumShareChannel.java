package com.velnorel.base.common.share;

/**
 * 分享渠道
 */
public enum EnumShareChannel {
    //微信好友
    TYPE_WECHAT,
    //微信朋友圈
    TYPE_WXCIRCLE,
    //QQ
    TYPE_QQ,
    //新浪微博
    TYPE_SINA
}

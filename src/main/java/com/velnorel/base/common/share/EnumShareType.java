/*
 * Defines the kinds of content that can be shared, each paired with a fixed integer code returned
 * by getValue.
 */
package com.velnorel.base.common.share;

/**
 * 分享类型
 */
public enum EnumShareType {
    //app分享
    SHARE_TYPE_APP {
        @Override
        public int getValue() {
            return 0;
        }
    },
    //网页分享
    SHARE_TYPE_WEBVIEW {
        @Override
        public int getValue() {
            return 1;
        }
    },
    //图片分享
    SHARE_TYPE_IMAGE {
        @Override
        public int getValue() {
            return 2;
        }
    },
    //公告详情分享
    SHARE_TYPE_NOTICE {
        @Override
        public int getValue() {
            return 3;
        }
    },
    //投资快讯分享
    SHARE_TYPE_BLOG {
        @Override
        public int getValue() {
            return 4;
        }
    },
    //股票行情分享
    SHARE_TYPE_STOCK {
        @Override
        public int getValue() {
            return 5;
        }
    },
    //话题详情
    SHARE_TYPE_FEED {
        @Override
        public int getValue() {
            return 6;
        }
    },
    //百科物品推荐
    SHARE_TYPE_BAIKE_GOODS {
        @Override
        public int getValue() {
            return 7;
        }
    };

    /**
     * Each constant overrides this to return its own code, 0 through 7 in declaration order. The
     * codes are written out rather than taken from ordinal(), so reordering the constants would
     * not change them.
     */
    public abstract int getValue();
}

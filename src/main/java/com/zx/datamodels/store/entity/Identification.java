/*
 * Holds Byte codes for merchant service types, grouped in nested classes.
 */
package com.zx.datamodels.store.entity;

public class Identification {

    /**
     * 商户服务类型
     */
    public static class Service {
        /**
         * 代发(托管)商品服务
         */
        public static final Byte HOST_STOCK_SERVICE = 1;
    }
}

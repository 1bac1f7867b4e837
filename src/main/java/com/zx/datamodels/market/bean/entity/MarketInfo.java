/*
 * A trading market's display name, carried by MarketPriceDT as its optional market.
 */
package com.zx.datamodels.market.bean.entity;

import java.io.Serializable;

/**
 * <p>交易市场(文交所)信息</p>
 */
public class MarketInfo implements Serializable {

    private static final long serialVersionUID = 3871946011627745020L;

    /**
     * 市场名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

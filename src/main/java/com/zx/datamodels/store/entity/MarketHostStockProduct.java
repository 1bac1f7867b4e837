/*
 * Serializable bean that groups one market's names, whether the merchant's alert for that market
 * is on along with the alert's id, and the merchant's list of host-stock product entries; it holds
 * data only, with plain getters and setters.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>市场代发商品概要</p>
 */
public class MarketHostStockProduct implements Serializable{
    private static final long serialVersionUID = -5682160644824799930L;
    /**
     * 市场名称
     */
    private String marketName;
    /**
     * 市场名称缩写
     */
    private String marketShortName;
    /**
     * 商户是否重订该市场行情
     */
    private boolean alertOpen;
    /**
     * 重订ID
     */
    private Long noticeId;
    /**
     * 商户代发商品情况
     */
    private List<HostStockProductMeta> hostStockProductMetas;

    public MarketHostStockProduct() {}

    /**
     * alertOpen is a primitive boolean, so it reads false until it is set, while noticeId is a
     * Long and stays null until it is set.
     */
    public boolean isAlertOpen() {
        return alertOpen;
    }

    public void setAlertOpen(boolean alertOpen) {
        this.alertOpen = alertOpen;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public List<HostStockProductMeta> getHostStockProductMetas() {
        return hostStockProductMetas;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through this
     * object, and a null list is kept as null.
     */
    public void setHostStockProductMetas(List<HostStockProductMeta> hostStockProductMetas) {
        this.hostStockProductMetas = hostStockProductMetas;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketShortName() {
        return marketShortName;
    }

    public void setMarketShortName(String marketShortName) {
        this.marketShortName = marketShortName;
    }

}

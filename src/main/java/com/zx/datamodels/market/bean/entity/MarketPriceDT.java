/*
 * The latest quote of one collectible: its code and name, latest price, change in percent and a
 * formatted turnover string, along with its market as a numeric id and an optional MarketInfo. It
 * is a Serializable bean with no logic of its own.
 */
package com.zx.datamodels.market.bean.entity;

import java.io.Serializable;

/**
 * <p>藏品最新行情</p>
 */
public class MarketPriceDT implements Serializable {

    private static final long serialVersionUID = -2314705934583466291L;

    /**
     * 所属市场, may be null
     */
    private MarketInfo marketInfo;
    /**
     * 市场ID
     */
    private Integer market;
    /**
     * 藏品代码
     */
    private String stockCode;
    /**
     * 藏品名称
     */
    private String stockName;
    /**
     * 最新价
     */
    private Double stockzxj;
    /**
     * 涨跌幅, in percent (12.3 means 12.3%)
     */
    private Double stockzdf;
    /**
     * 成交额, formatted for display
     */
    private String stockcjjeStr;

    /**
     * Callers that show the market name must check for null here; the numeric id from getMarket
     * does not depend on this object.
     */
    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public Integer getMarket() {
        return market;
    }

    public void setMarket(Integer market) {
        this.market = market;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Boxed, so a value left unset is null, and unboxing it into arithmetic would throw.
     */
    public Double getStockzxj() {
        return stockzxj;
    }

    public void setStockzxj(Double stockzxj) {
        this.stockzxj = stockzxj;
    }

    public Double getStockzdf() {
        return stockzdf;
    }

    public void setStockzdf(Double stockzdf) {
        this.stockzdf = stockzdf;
    }

    /**
     * Already formatted for display, so it cannot be summed or compared as a number.
     */
    public String getStockcjjeStr() {
        return stockcjjeStr;
    }

    public void setStockcjjeStr(String stockcjjeStr) {
        this.stockcjjeStr = stockcjjeStr;
    }
}

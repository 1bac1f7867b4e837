/*
 * One collectible of one market that merchants can quote on, read from the server and passed
 * between screens as a Serializable intent extra. Its id becomes the productMetaId of each new
 * offer, and its default deadline seeds that offer's deadline. Prices come as BigDecimal, while
 * cost, guarantee price and end date arrive as display strings.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>代发(托管)藏品</p>
 * One collectible of one market that merchants can quote on.
 */
public class HostStockProductMeta implements Serializable {
    /**
     * A fixed value lets an instance written into an intent extra be read back even if fields are
     * added later.
     */
    private static final long serialVersionUID = 6094017368513904127L;

    /**
     * Boxed, so it can be null; BisOfferModel copies it into the new availability's productMetaId
     * unchanged.
     */
    private Long hostStockProductId;

    private String stockCode;

    private String stockName;

    private Integer marketId;

    private String marketName;

    /**
     * 申购价
     */
    private BigDecimal shengouPrice;

    /**
     * 最新价
     */
    private BigDecimal newestPrice;

    /**
     * 开板价
     */
    private BigDecimal kaibanPrice;

    /**
     * 托管费用
     */
    private String tuoguanCost;

    /**
     * 上市日期; null while the collectible is not listed yet
     */
    private Date publishDate;

    /**
     * 保托价
     */
    private String baotuoPriceStr;

    /**
     * 托管截止日期
     */
    private String tuoguanEndDateStr;

    /**
     * 报价默认截止时间, also the latest deadline an offer may have
     */
    private Date defaultAvaiDate;

    public Long getHostStockProductId() {
        return hostStockProductId;
    }

    public String getStockCode() {
        return stockCode;
    }

    /**
     * Named in the publish screen's checks, as in 请填写<name>的报价.
     */
    public String getStockName() {
        return stockName;
    }

    public Integer getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public BigDecimal getShengouPrice() {
        return shengouPrice;
    }

    public BigDecimal getNewestPrice() {
        return newestPrice;
    }

    public BigDecimal getKaibanPrice() {
        return kaibanPrice;
    }

    public String getTuoguanCost() {
        return tuoguanCost;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public String getBaotuoPriceStr() {
        return baotuoPriceStr;
    }

    public String getTuoguanEndDateStr() {
        return tuoguanEndDateStr;
    }

    /**
     * BisOfferModel starts every new offer's deadline from this value.
     */
    public Date getDefaultAvaiDate() {
        return defaultAvaiDate;
    }
}

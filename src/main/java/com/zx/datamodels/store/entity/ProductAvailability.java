/*
 * Serializable bean for one availability record of a product: its date, stock quantity, per-order
 * minimum and maximum, price, free-shipping flag, region and status, with links to a product id
 * and a product meta id. Besides plain accessors, it trims the region strings on input. It can
 * also render the availability date as text, using a string set explicitly in preference to
 * formatting the Date.
 */
package com.zx.datamodels.store.entity;

import com.zx.datamodels.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class ProductAvailability implements Serializable {
    private static final long serialVersionUID = 2174437961549272874L;
    private Long productAvailId;

    private Long productId;

    private Date dateAvailable;

    private Boolean freeShipping;

    /**
     * The counts and flags here are boxed types, so each is null until set, and callers that unbox
     * them must check for null first.
     */
    private Integer quantity;

    private Integer quantityOrdMax;

    private Integer quantityOrdMin;

    private Boolean status;

    private String region;

    private String regionVariant;

    private Double productPrice;

    private String remark;

    private Long productMetaId;

    /**
     * 上下架时间格式化存储字段
     */
    private String dateAvailableStr;

    public Long getProductAvailId() {
        return productAvailId;
    }

    public void setProductAvailId(Long productAvailId) {
        this.productAvailId = productAvailId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Date getDateAvailable() {
        return dateAvailable;
    }

    public void setDateAvailable(Date dateAvailable) {
        this.dateAvailable = dateAvailable;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getQuantityOrdMax() {
        return quantityOrdMax;
    }

    public void setQuantityOrdMax(Integer quantityOrdMax) {
        this.quantityOrdMax = quantityOrdMax;
    }

    public Integer getQuantityOrdMin() {
        return quantityOrdMin;
    }

    public void setQuantityOrdMin(Integer quantityOrdMin) {
        this.quantityOrdMin = quantityOrdMin;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Trims surrounding whitespace so that padded input is stored without the padding. A null
     * value is kept as null instead of throwing; setRegionVariant follows the same rule.
     */
    public void setRegion(String region) {
        this.region = region == null ? null : region.trim();
    }

    public String getRegionVariant() {
        return regionVariant;
    }

    public void setRegionVariant(String regionVariant) {
        this.regionVariant = regionVariant == null ? null : regionVariant.trim();
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(Long productMetaId) {
        this.productMetaId = productMetaId;
    }

    /**
     * Returns the explicitly set string whenever there is one, even if it no longer matches
     * dateAvailable. Otherwise it formats dateAvailable with the DateUtil.ymdHmDash pattern on
     * each call, so setting dateAvailableStr back to null restores the derived value.
     */
    public String getDateAvailableStr() {
        if (dateAvailableStr != null){
            return this.dateAvailableStr;
        }
        return DateUtil.toString(this.dateAvailable, DateUtil.ymdHmDash.get());
    }

    public void setDateAvailableStr(String dateAvailableStr) {
        this.dateAvailableStr = dateAvailableStr;
    }
}

/*
 * Serializable offer record that links one Merchant to one collectible through a
 * ProductDescription and a ProductAvailability, with a sale-or-buy flag and two values that only
 * some answers fill. Every field is a boxed or object reference with a plain getter and setter and
 * no checks, so any of them may be null. A new Product() leaves all of them unset, and the
 * store-product adapter test binds such a product to an empty row.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>代发(托管)报价</p>
 * One merchant's offer on one collectible: saleBuyFlag true = 出售, false = 求购.
 */
public class Product implements Serializable {
    private static final long serialVersionUID = -4405853021986381452L;

    private Long productId;

    private Boolean saleBuyFlag;

    private ProductDescription productDesc;

    private ProductAvailability productAvailability;

    private Merchant merchant;

    /**
     * 当前最低出售价 of the same collectible; filled in by the detail answer only
     */
    private Double minPrice;

    /**
     * 默认截止时间, the latest deadline the offer may be given
     */
    private Date dateAvailableDefaut;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Boolean getSaleBuyFlag() {
        return saleBuyFlag;
    }

    public void setSaleBuyFlag(Boolean saleBuyFlag) {
        this.saleBuyFlag = saleBuyFlag;
    }

    public ProductDescription getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(ProductDescription productDesc) {
        this.productDesc = productDesc;
    }

    public ProductAvailability getProductAvailability() {
        return productAvailability;
    }

    public void setProductAvailability(ProductAvailability productAvailability) {
        this.productAvailability = productAvailability;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * GsonUtil.GSON reads and writes this field under its declared name, spelling included, as
     * epoch milliseconds, so renaming the field changes its JSON key.
     */
    public Date getDateAvailableDefaut() {
        return dateAvailableDefaut;
    }

    public void setDateAvailableDefaut(Date dateAvailableDefaut) {
        this.dateAvailableDefaut = dateAvailableDefaut;
    }
}

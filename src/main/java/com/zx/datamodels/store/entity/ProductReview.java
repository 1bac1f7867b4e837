/*
 * Serializable rating record that names the reviewed merchant and product by id rather than by
 * object, so loading either one needs a separate lookup. The Float rating has no range check, and
 * any value, null included, is stored as given.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;

/**
 * <p>商品/商户评价</p>
 */
public class ProductReview implements Serializable {

    private static final long serialVersionUID = 6243187390871538512L;

    /**
     * 评分
     */
    private Float reviewsRating;
    /**
     * 被评价的商户
     */
    private Long merchantId;
    /**
     * 被评价的商品
     */
    private Long productId;

    public Float getReviewsRating() {
        return reviewsRating;
    }

    public void setReviewsRating(Float reviewsRating) {
        this.reviewsRating = reviewsRating;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}

/*
 * Serializable rating of a buyer that holds the score and the reviewed user's id as boxed values
 * with plain accessors; nothing bounds the score or checks the id.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;

/**
 * <p>对买家的评价</p>
 */
public class UserReview implements Serializable {

    private static final long serialVersionUID = -7719402318857260143L;

    /**
     * 评分
     */
    private Float reviewsRating;
    /**
     * 被评价的用户
     */
    private Long reviewTarget;

    public Float getReviewsRating() {
        return reviewsRating;
    }

    public void setReviewsRating(Float reviewsRating) {
        this.reviewsRating = reviewsRating;
    }

    public Long getReviewTarget() {
        return reviewTarget;
    }

    public void setReviewTarget(Long reviewTarget) {
        this.reviewTarget = reviewTarget;
    }
}

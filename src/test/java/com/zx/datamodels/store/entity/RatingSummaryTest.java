package com.zx.datamodels.store.entity;

import org.junit.Test;

import static com.zx.datamodels.store.entity.RatingSummary.ReviewType.BUYER;
import static com.zx.datamodels.store.entity.RatingSummary.ReviewType.PRODUCT;
import static com.zx.datamodels.store.entity.RatingSummary.defaultRatingSummary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Star counting and the default summaries of product and user reviews.
 */
public class RatingSummaryTest {

    private static String s(RatingSummary s) {
        return s.getTargetId() + "|" + s.getReviewType() + "|" + s.getReviewsRating() + "|" + s.getOneStarCount()
                + s.getTwoStarCount() + s.getThreeStarCount() + s.getFourStarCount() + s.getFiveStarCount();
    }

    @Test
    public void starsCountByWholeRatingFromTheDefaultSummary() {
        ProductReview review = new ProductReview();
        review.setReviewsRating(4.7f);
        review.setMerchantId(8L);
        review.setProductId(9L);
        RatingSummary sum = defaultRatingSummary(review, RatingSummary.ReviewType.MERCHNT_OF_SPOT_GOODS);
        assertEquals("8|21|4.7|00000", s(sum));
        for (float r : new float[]{4.7f, 1f, 5f, 5.9f, 0.9f, 6f, 3.2f, 2f}) {
            sum.plusStar(r);
        }
        assertEquals("8|21|4.7|11112", s(sum));
        sum.minusStar(5f);
        sum.minusStar(1.5f);
        sum.minusStar(1f);
        assertEquals("8|21|4.7|-11111", s(sum));
        assertEquals("8|11|4.7|00000", s(defaultRatingSummary(review, (byte) 11)));
        assertEquals("9|31|4.7|00000", s(defaultRatingSummary(review, PRODUCT)));
        assertEquals("null|null|4.7|00000", s(defaultRatingSummary(review, BUYER)));
        UserReview user = new UserReview();
        user.setReviewsRating(3f);
        user.setReviewTarget(5L);
        assertEquals("5|1|3.0|00000", s(defaultRatingSummary(user, BUYER)));
        assertNull(defaultRatingSummary(user, PRODUCT));
    }
}

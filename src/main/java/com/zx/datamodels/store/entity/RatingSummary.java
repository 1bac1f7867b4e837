/*
 * Holds aggregated review statistics for one rating target, which is a merchant, a product or a
 * user review's target depending on reviewType, with per-star counters and an overall rating. The
 * two defaultRatingSummary factories build a new summary from a first review with every star
 * counter at zero. plusStar and minusStar then move a single counter up or down as ratings are
 * added or withdrawn. The counters must be non-null before either star method runs, because those
 * methods unbox the Integer fields.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;
import java.util.Date;

public class RatingSummary implements Serializable {
    /**
     * Byte codes stored in reviewType. MERCHNT_START and MERCHNT_OF_HOST_STOCK share the value 11,
     * and the merchant codes 11 and 21 lie between MERCHNT_START and MERCHNT_END (29).
     */
    public static class ReviewType{

        /**
         * 商品评价
         */
        public static final Byte PRODUCT = 31;
        /**
         * 商户评价商品类型结束
         */
        public static final Byte MERCHNT_END = 29;
        /**
         * 商户评价现货商品
         */
        public static final Byte MERCHNT_OF_SPOT_GOODS = 21;
        /**
         * 商户评价代发商品
         */
        public static final Byte MERCHNT_OF_HOST_STOCK = 11;
        /**
         * 商户评价商品类型开始
         */
        public static final Byte MERCHNT_START = 11;
        /**
         * 买家评价
         */
        public static final Byte BUYER = 1;
    }

    private static final long serialVersionUID = -5851899211418040504L;
    private Long ratingSumId;

    private Date dateCreated;

    private Date dateModified;

    private String updtId;

    private Float reviewsRating;

    private Integer reviewAvg;

    private Integer reviewCount;

    private Integer oneStarCount;

    private Integer twoStarCount;

    private Integer threeStarCount;

    private Integer fourStarCount;

    private Integer fiveStarCount;

    /**
     * Holds one of the ReviewType codes and decides what targetId refers to: the merchant id for
     * 11 or 21, the product id for 31, and the user review's target for 1.
     */
    private Byte reviewType;

    private Long targetId;

    public Long getRatingSumId() {
        return ratingSumId;
    }

    public void setRatingSumId(Long ratingSumId) {
        this.ratingSumId = ratingSumId;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public String getUpdtId() {
        return updtId;
    }

    public void setUpdtId(String updtId) {
        this.updtId = updtId == null ? null : updtId.trim();
    }

    public Float getReviewsRating() {
        return reviewsRating;
    }

    public void setReviewsRating(Float reviewsRating) {
        this.reviewsRating = reviewsRating;
    }

    public Integer getReviewAvg() {
        return reviewAvg;
    }

    public void setReviewAvg(Integer reviewAvg) {
        this.reviewAvg = reviewAvg;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public Integer getOneStarCount() {
        return oneStarCount;
    }

    public void setOneStarCount(Integer oneStarCount) {
        this.oneStarCount = oneStarCount;
    }

    public Integer getTwoStarCount() {
        return twoStarCount;
    }

    public void setTwoStarCount(Integer twoStarCount) {
        this.twoStarCount = twoStarCount;
    }

    public Integer getThreeStarCount() {
        return threeStarCount;
    }

    public void setThreeStarCount(Integer threeStarCount) {
        this.threeStarCount = threeStarCount;
    }

    public Integer getFourStarCount() {
        return fourStarCount;
    }

    public void setFourStarCount(Integer fourStarCount) {
        this.fourStarCount = fourStarCount;
    }

    public Integer getFiveStarCount() {
        return fiveStarCount;
    }

    public void setFiveStarCount(Integer fiveStarCount) {
        this.fiveStarCount = fiveStarCount;
    }

    public Byte getReviewType() {
        return reviewType;
    }

    public void setReviewType(Byte reviewType) {
        this.reviewType = reviewType;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }
    /**
     * 累加评分
     * @param reviewsRating
     */
	 public void plusStar(Float reviewsRating) {
		 // Truncates through intValue, so 4.7 counts as four stars. A rating below 1, or of 6 and
		 // above, matches no branch and changes nothing. A null rating throws
		 // NullPointerException, and the chosen counter must not be null.
		 if(5==reviewsRating.intValue()){
			 this.fiveStarCount += 1;
		 } else	if(4==reviewsRating.intValue()){
			 this.fourStarCount += 1;
		 } else	if(3==reviewsRating.intValue()){
			 this.threeStarCount += 1;
		 } else	if(2==reviewsRating.intValue()){
			 this.twoStarCount += 1;
		 } else	if(1==reviewsRating.intValue()){
			 this.oneStarCount += 1;
		 }
	 }
	 
	 /**
	     * 扣减评分
	     * @param reviewsRating
	     */
		 public void minusStar(Float reviewsRating) {
			 // Mirrors plusStar with the same truncation, so 2.9 lowers twoStarCount by one. The
			 // counter is decremented as it stands, so removing a rating that was never added
			 // leaves it at -1.
			 if(1==reviewsRating.intValue()){
				 this.oneStarCount -= 1;
			 } else	if(2==reviewsRating.intValue()){
				 this.twoStarCount -= 1;
			 } else	if(3==reviewsRating.intValue()){
				 this.threeStarCount -= 1;
			 } else	if(4==reviewsRating.intValue()){
				 this.fourStarCount -= 1;
			 } else	if(5==reviewsRating.intValue()){
				 this.fiveStarCount -= 1;
			 }
		 }
	 
	 /**
	  * 默认值
	  * @param productReview
	  * @param productReviewType
	  * @return
	  */
	 public static RatingSummary defaultRatingSummary(ProductReview productReview,Byte productReviewType){
		 // Every star counter starts at zero so that plusStar and minusStar can unbox them. The
		 // counters are not seeded from this review, and reviewAvg and reviewCount stay null.
		 RatingSummary ratingSummary = new RatingSummary();
		 // 广初始值
		 ratingSummary.setOneStarCount(0);
		 ratingSummary.setTwoStarCount(0);
		 ratingSummary.setThreeStarCount(0);
		 ratingSummary.setFourStarCount(0);
		 ratingSummary.setFiveStarCount(0);
		 // Copies the review's rating as the starting overall rating without adding it to any star
		 // counter.
		 ratingSummary.setReviewsRating(productReview.getReviewsRating());
		 ratingSummary.setDateCreated(new Date());
		 /**
		  * 商户评价
		  */
		 if(ReviewType.MERCHNT_OF_HOST_STOCK == productReviewType || ReviewType.MERCHNT_OF_SPOT_GOODS == productReviewType){
			 // Merchant review codes 11 and 21 target the review's merchant id. The == here
			 // compares Byte references, which match for autoboxed values such as the ReviewType
			 // constants because Byte.valueOf caches every byte value.
			 ratingSummary.setReviewType(productReviewType);
			 ratingSummary.setTargetId(productReview.getMerchantId());
		 } 
		 /**
		  * 商品评价
		  */
		 else if(ReviewType.PRODUCT == productReviewType){
			 // Product reviews (31) target the product id. Any other code, including BUYER, falls
			 // past both branches, so the summary returns with reviewType and targetId both null.
			 ratingSummary.setReviewType(productReviewType);
			 ratingSummary.setTargetId(productReview.getProductId());	
		 }
		 
		 return ratingSummary;
	 }
	 
	 /**
	  * 默认值
	  * @param userReview
	  * @param userReviewType
	  * @return
	  */
	 public static RatingSummary defaultRatingSummary(UserReview userReview,Byte userReviewType){
		 // Unlike the ProductReview overload, this one returns null for any type other than BUYER
		 // (1), so callers must check the result before using it.
		 RatingSummary ratingSummary = new RatingSummary();
		 // 广初始值
		 ratingSummary.setOneStarCount(0);
		 ratingSummary.setTwoStarCount(0);
		 ratingSummary.setThreeStarCount(0);
		 ratingSummary.setFourStarCount(0);
		 ratingSummary.setFiveStarCount(0);
		 ratingSummary.setReviewsRating(userReview.getReviewsRating());
		 ratingSummary.setDateCreated(new Date());
		 /**
		  * 买家评价
		  */
		 if(ReviewType.BUYER == userReviewType){
			 // Buyer reviews take their target from the user review's getReviewTarget value.
			 ratingSummary.setReviewType(userReviewType);
			 ratingSummary.setTargetId(userReview.getReviewTarget());
		 } else {
			 ratingSummary = null;
		 }
		 
		 return ratingSummary;
	 }
}

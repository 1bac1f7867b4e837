/*
 * Read-only serializable record of a hosting merchant: its User, two review outcomes and the
 * margin amount as text. It has no setters or constructor, so it is filled by deserialization, as
 * the store-product adapter test does through GsonUtil.GSON.
 */
package com.zx.datamodels.store.entity;

import com.zx.datamodels.user.bean.entity.User;

import java.io.Serializable;

/**
 * <p>包托商</p>
 */
public class Merchant implements Serializable {
    private static final long serialVersionUID = -7263815740016392587L;

    private User user;

    /**
     * 包托商审核是否通过
     */
    private Boolean passHSMerchantReview;

    /**
     * 保证金审核是否通过
     */
    private Boolean passHSMarginReview;

    /**
     * 保证金金额
     */
    private String hsMarginsAmountStr;

    public User getUser() {
        return user;
    }

    /**
     * Boxed, so this is null when the JSON leaves the field out, and unboxing it in a condition
     * would then throw.
     */
    public Boolean isPassHSMerchantReview() {
        return passHSMerchantReview;
    }

    public Boolean isPassHSMarginReview() {
        return passHSMarginReview;
    }

    public String getHsMarginsAmountStr() {
        return hsMarginsAmountStr;
    }
}

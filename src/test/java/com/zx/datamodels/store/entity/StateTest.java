package com.zx.datamodels.store.entity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Each order state's text and next actions, for the seller and for the buyer.
 */
public class StateTest {

    private static String side(int state, boolean seller) {
        StringBuilder b = new StringBuilder(State.Order.convertToString(state, seller));
        for (OrderAction a : State.Order.getActionList(state, seller)) {
            b.append(' ').append(a.getActionUrl());
        }
        return b.toString();
    }

    @Test
    public void eachOrderStateForBothSides() {
        int[] states = {1000, 2000, 3000, 4000, 4001, 4002, 4003, 4999, 5001, 5002, 6001, 6002, 7};
        String[] expected = {
                "等待对方付款 seller_cancel/待付款 pay buyer_cancel",
                "对方已付款 delivery seller_cancel/已付款 buyer_cancel buyer_remark",
                "等待对方确认包托结果 seller_remark/对方已包托入库 buyer_confirm_success buyer_cancel",
                "交易完成 comment/交易完成 comment",
                "交易完成 comment/交易完成 recomment",
                "交易完成 recomment/交易完成 comment",
                "交易完成 recomment/交易完成 recomment",
                "/",
                "已取消 seller_confirm_cancel/买家已取消",
                "卖家已取消/已取消 buyer_confirm_cancel",
                "失败的订单/失败的订单",
                "失败的订单/失败的订单",
                "/"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(expected[i], side(states[i], true) + "/" + side(states[i], false));
        }
    }
}

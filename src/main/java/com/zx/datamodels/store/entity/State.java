/*
 * Groups numeric status codes for merchant verification, margin verification and orders. For
 * orders, it turns a status and the viewer's side into the OrderAction choices and the label shown
 * to that side. getActionList and convertToString switch on the same exact codes side by side, so
 * a new order state needs a case in both methods to get actions and a label. Unmatched codes give
 * an empty list and an empty string.
 */
package com.zx.datamodels.store.entity;

import java.util.ArrayList;
import java.util.List;

public class State {
    /**
     * Merchant verification status bytes run from 0 to 7. These values do not line up fully with
     * MarginsVerify, where 7 means a submitted cancellation and deletion is 8.
     */
    public static final class MerchantVerify{
        // 未申请
        public static final byte NOT_APPLY = 0;
        // 未提交申请
        public static final byte NOT_SUBMIT = 1;
        // 已提交申请
        public static final byte SUBMITTED = 2;
        // 处理中
        public static final byte HANDLING = 3;

        // 拒绝
        public static final byte REJECTED = 4;
        // 审核通过
        public static final byte PASSED = 5;
        // 暂时停权
        public static final byte TMP_REMOVED = 6;
        // 已删除
        public static final byte DELETED = 7;
    }
    /**
     * Margin verification status bytes run from 0 to 8 and match MerchantVerify up to TMP_REMOVED
     * (6), then diverge.
     */
    public static final class MarginsVerify{
        // 未申请
        public static final byte NOT_APPLY = 0;
        // 未提交申请
        public static final byte NOT_SUBMIT = 1;
        // 已提交申请
        public static final byte SUBMITTED = 2;
        // 处理中
        public static final byte HANDLING = 3;
        // 拒绝
        public static final byte REJECTED = 4;
        // 审核通过
        public static final byte PASSED = 5;
        // 暂时停权
        public static final byte TMP_REMOVED = 6;
        // 提交申请取消
        public static final byte SUBMIT_CANCEL = 7;
        // 申请已删除
        public static final byte DELETED = 8;
    }

    /**
     * Order status codes are grouped by thousands: 1000 unpaid, 2000 paid, 3000 delivered, 4000 to
     * 4003 success by comment state, 5001 and 5002 cancelled by one side, and 6001 and 6002 failed
     * after a cancellation.
     */
    public static final class Order{

        /*
            未支付
         */
        public final static int NOT_PAIED = 1000;

        /*
            已支付
         */
        public final static int PAIED = 2000;

        /*
            已发货
         */
        public final static int DELIVERED = 3000;

        /*
            交易成功状态开始
         */
        public final static int SUCCESS_START = 4000;
        /**
         * 买卖家都未评论
         */
        public final static int SUCCESS_UN_COMMENTED = 4000;
        /*
            买家已评论，但卖家未评论
         */
        public final static int SUCCESS_BUYER_COMMENTED = 4001;

        /*
            卖家已评论，但买家未评论
         */
        public final static int SUCCESS_SELLER_COMMENTED  = 4002;

        /*
            买卖家都已评论
         */
        public final static int SUCCESS_ALL_COMMENTED  = 4003;

        /**
         * SUCCESS_START and SUCCESS_END bound the success range, and SUCCESS_START equals
         * SUCCESS_UN_COMMENTED. The two methods below match only the exact codes 4000 to 4003, not
         * the whole range.
         */
        public final static int SUCCESS_END  = 4999;


        /*
            买家取消
         */
        public final static int BUYER_CANCELED = 5001;

        /*
            卖家取消
         */
        public final static int SELLER_CANCELED = 5002;

        /*
            买家取消导致失败
         */
        public final static int FAIL_DUE_TO_BUYER_CANCEL = 6001;

        /*
            卖家取消导致失败
         */
        public final static int FAIL_DUE_TO_SELLER_CANCEL = 6002;


        /**
         * 获取操作链接信息集合.
         *
         * @param state       订单状态
         * @param saleBuyFlag true代表卖家(我的销售)；false代表买家(我的订单)
         * @return
         */
        public static List<OrderAction> getActionList(int state, boolean saleBuyFlag) {
            // Each call builds a new list, so callers may add to or remove from it, but its
            // elements are the shared OrderAction constants.
            List<OrderAction> actionList = new ArrayList<OrderAction>();
            // saleBuyFlag picks the side: true for the seller and false for the buyer. For
            // example, state 2000 with true gives DELIVERY_ACTION then SELLER_CANCEL_ACTION, and
            // with false gives BUYER_CANCEL_ACTION then BUYER_REMARK_ACTION.
            switch (state) {
                case NOT_PAIED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.SELLER_CANCEL_ACTION);
                    } else {
                        actionList.add(OrderAction.PAY_ACTION);
                        actionList.add(OrderAction.BUYER_CANCEL_ACTION);
                    }
                    break;
                case PAIED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.DELIVERY_ACTION);
                        actionList.add(OrderAction.SELLER_CANCEL_ACTION);
                    } else {
                        actionList.add(OrderAction.BUYER_CANCEL_ACTION);
                        actionList.add(OrderAction.BUYER_REMARK_ACTION);
                    }
                    break;
                case DELIVERED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.SELLER_REMARK_ACTION);
                    } else {
                        actionList.add(OrderAction.BUYER_CONFIRM_SUCCESS);
                        actionList.add(OrderAction.BUYER_CANCEL_ACTION);
                    }
                    break;
                // This label also covers SUCCESS_UN_COMMENTED since both are 4000, and both sides
                // get COMMENT_ACTION before anyone has commented.
                case SUCCESS_START:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.COMMENT_ACTION);
                    } else {
                        actionList.add(OrderAction.COMMENT_ACTION);
                    }
                    break;
                // Once one side has commented, that side is offered MODIFY_COMMENT_ACTION and the
                // other side still gets COMMENT_ACTION; 4002 is the mirror case.
                case SUCCESS_BUYER_COMMENTED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.COMMENT_ACTION);
                    } else {
                        actionList.add(OrderAction.MODIFY_COMMENT_ACTION);
                    }
                    break;
                case SUCCESS_SELLER_COMMENTED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.MODIFY_COMMENT_ACTION);
                    } else {
                        actionList.add(OrderAction.COMMENT_ACTION);
                    }
                    break;
                case SUCCESS_ALL_COMMENTED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.MODIFY_COMMENT_ACTION);
                    } else {
                        actionList.add(OrderAction.MODIFY_COMMENT_ACTION);
                    }
                    break;
                // A one-sided cancellation waits on the other side, so only the seller gets
                // SELLER_CONFIRM_CANCEL and the buyer who cancelled gets an empty list.
                // SELLER_CANCELED is the mirror case.
                case BUYER_CANCELED:
                    if (saleBuyFlag) {
                        actionList.add(OrderAction.SELLER_CONFIRM_CANCEL);
                    }
                    break;
                case SELLER_CANCELED:
                    if (!saleBuyFlag) {
                        actionList.add(OrderAction.BUYER_CONFIRM_CANCEL);
                    }
                    break;
                // The failure codes 6001 and 6002, and any unknown code, land here and return an
                // empty list.
                default:
                    break;
            }
            return actionList;
        }

        /**
         * 把state转换成String.
         *
         * @param state       订单状态
         * @param saleBuyFlag true代表卖家(我的销售)；false代表买家(我的订单)
         * @return 状态描述
         */
        public static String convertToString(int state, boolean saleBuyFlag) {
            // Starts empty so that a code with no case, including 4999 and any unknown value,
            // returns "" rather than null.
            String stateDes = "";
            switch (state) {
                case NOT_PAIED:
                    stateDes = saleBuyFlag ? "等待对方付款" : "待付款";
                    break;
                case PAIED:
                    stateDes = saleBuyFlag ? "对方已付款" : "已付款";
                    break;
                case DELIVERED:
                    stateDes = saleBuyFlag ? "等待对方确认包托结果" : "对方已包托入库";
                    break;
                // All four success codes share one label, and it is the same for both sides.
                case SUCCESS_START:
                case SUCCESS_BUYER_COMMENTED:
                case SUCCESS_SELLER_COMMENTED:
                case SUCCESS_ALL_COMMENTED:
                    stateDes = saleBuyFlag ? "交易完成" : "交易完成";
                    break;
                case BUYER_CANCELED:
                    stateDes = saleBuyFlag ? "已取消" : "买家已取消";
                    break;
                case SELLER_CANCELED:
                    stateDes = saleBuyFlag ? "卖家已取消" : "已取消";
                    break;
                // Both failure codes give the same label whichever side is asking.
                case FAIL_DUE_TO_BUYER_CANCEL:
                case FAIL_DUE_TO_SELLER_CANCEL:
                    stateDes = "失败的订单";
                    break;
                default:
                    break;
            }
            return stateDes;
        }
    }
}

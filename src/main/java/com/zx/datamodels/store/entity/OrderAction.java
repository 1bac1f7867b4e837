/*
 * Pairs an action key with a display label to describe one next step a buyer or seller may take on
 * an order. The static constants are the fixed set that State.Order.getActionList picks from for
 * each order state and side.
 */
package com.zx.datamodels.store.entity;

import java.io.Serializable;

/**
 * <p>订单后台操作类，用以纪录操作下一步所有可以操作的内容</p>
 */
public class OrderAction implements Serializable{

    private static final long serialVersionUID = -4484491745470946151L;
    /**
     * 买家去支付
     */
    public static final OrderAction PAY_ACTION = new OrderAction("pay", "去支付");
    /**
     * 卖家完成包托操作
     */
    public static final OrderAction DELIVERY_ACTION = new OrderAction("delivery", "包托完成");
    /**
     * 买家备注凭证
     */
    public static final OrderAction BUYER_REMARK_ACTION = new OrderAction("buyer_remark", "上传凭证");
    /**
     * 卖家备注凭证
     */
    public static final OrderAction SELLER_REMARK_ACTION = new OrderAction("seller_remark", "上传凭证");
    /**
     * 买家取消订单
     */
    public static final OrderAction BUYER_CANCEL_ACTION = new OrderAction("buyer_cancel", "取消订单");
    /**
     * 卖家取消订单
     */
    public static final OrderAction SELLER_CANCEL_ACTION = new OrderAction("seller_cancel", "取消订单");
    /**
     * 买家同意卖家取消订单
     */
    public static final OrderAction BUYER_CONFIRM_CANCEL = new OrderAction("buyer_confirm_cancel", "同意卖家取消");
    /**
     * 卖家同意买家取消订单
     */
    public static final OrderAction SELLER_CONFIRM_CANCEL = new OrderAction("seller_confirm_cancel", "同意买家取消");
    /**
     * 买家/卖家评价交易结果
     */
    public static final OrderAction COMMENT_ACTION = new OrderAction("comment", "去评价");
    /**
     * 买家/卖家修改评价
     */
    public static final OrderAction MODIFY_COMMENT_ACTION = new OrderAction("recomment", "修改评价");
    /**
     * 买家确认交易结果
     */
    public static final OrderAction BUYER_CONFIRM_SUCCESS = new OrderAction("buyer_confirm_success", "确认完成");

    /**
     * 操作url地址
     */
    private String actionUrl;

    /**
     * 操作url显示名称
     */
    private String actionName;

    /**
     * Leaves both actionUrl and actionName null until the setters fill them in.
     */
    public OrderAction(){}

    /**
     * Arguments take the key first and the label second, so new OrderAction("pay", ...) gives
     * actionUrl "pay". The order of the two assignments inside has no effect.
     */
    public OrderAction(String actionUrl, String actionName){
        this.actionName = actionName;
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * The constants above are single shared instances, and every list that getActionList builds
     * reuses them. Calling these setters on one of them changes it for every later caller, so a
     * different key or label needs a new OrderAction.
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}

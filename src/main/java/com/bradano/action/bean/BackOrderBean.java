/*
 * Holds one row of backOrderList's paged list of refunds. It has getters only. Prices, times and
 * the formatted status and type arrive as text; only order_id is a number.
 */
package com.bradano.action.bean;

/**
 * An order with a refund, in the after-sales list.
 */
public class BackOrderBean {
    /**
     * Numeric in the JSON; it reads as 0 when the member is absent.
     */
    private int order_id;
    private String order_sn;
    private String format_status_back;
    private String format_back_type;
    private String goods_name;
    private String goods_img;
    private String goods_price;
    private String service_time;
    /**
     * Kept as text like goods_price, so any sum or comparison needs parsing first.
     */
    private String refund_money_2;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getFormat_status_back() {
        return format_status_back;
    }

    public String getFormat_back_type() {
        return format_back_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getService_time() {
        return service_time;
    }

    public String getRefund_money_2() {
        return refund_money_2;
    }
}

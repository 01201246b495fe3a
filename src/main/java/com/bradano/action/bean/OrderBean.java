/*
 * Holds one order: order_id, the status codes and some flags as ints, and amounts, times, people
 * and other flags as strings. goods_list carries the order's ServiceBean entries. Every field is
 * private with only a getter, and the goods_list getter returns the same list it stores.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * An order.
 */
public class OrderBean {
    private int order_id;
    private String order_sn;
    /**
     * order_status, pay_status and shipping_status are separate ints. format_status holds
     * ready-made text, and this class does not compute it from them.
     */
    private int order_status;
    private int pay_status;
    private int shipping_status;
    /**
     * operate, can_del and complaint_id are ints, while can_remind and can_contact_supplier
     * further down are Strings, so flag checks differ by field type.
     */
    private int operate;
    private int can_del;
    private int complaint_id;
    private String format_status;
    /**
     * Amounts and fees are Strings. Adding order_amount and shipping_fee needs parsing first, and
     * a null must be handled.
     */
    private String order_amount;
    private String shipping_fee;
    private String shipping_name;
    private String difference_amount;
    private String difference_number;
    private String goods_name;
    private String goods_number;
    /**
     * massage_id is a String here but an int in TechnicianBean and MassageBean, so matching an
     * order to a massagist needs a conversion.
     */
    private String massage_id;
    private String massage_name;
    private String massage_type;
    /**
     * Every time field, from add_time through serve_end_time, is a plain string, and this class
     * neither parses nor orders them.
     */
    private String add_time;
    private String best_time;
    private String confirm_time;
    private String serve_start_time;
    private String serve_end_time;
    private String consignee;
    private String mobile;
    private String address;
    private String start_position;
    private String distance;
    private String bonus;
    private String postscript;
    private String back_id;
    private String status_back;
    private String status_refund;
    private String can_remind;
    private String can_contact_supplier;
    /**
     * Reuses ServiceBean, the type GoodsListBean and TechnicianBean also list, so its setters and
     * isChoose flag reach these entries too.
     */
    private List<ServiceBean> goods_list;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public int getOperate() {
        return operate;
    }

    public int getCan_del() {
        return can_del;
    }

    public int getComplaint_id() {
        return complaint_id;
    }

    public String getFormat_status() {
        return format_status;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getDifference_amount() {
        return difference_amount;
    }

    public String getDifference_number() {
        return difference_number;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getMassage_id() {
        return massage_id;
    }

    public String getMassage_name() {
        return massage_name;
    }

    public String getMassage_type() {
        return massage_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getBest_time() {
        return best_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getServe_start_time() {
        return serve_start_time;
    }

    public String getServe_end_time() {
        return serve_end_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_position() {
        return start_position;
    }

    public String getDistance() {
        return distance;
    }

    public String getBonus() {
        return bonus;
    }

    public String getPostscript() {
        return postscript;
    }

    public String getBack_id() {
        return back_id;
    }

    public String getStatus_back() {
        return status_back;
    }

    public String getStatus_refund() {
        return status_refund;
    }

    public String getCan_remind() {
        return can_remind;
    }

    public String getCan_contact_supplier() {
        return can_contact_supplier;
    }

    public List<ServiceBean> getGoods_list() {
        return goods_list;
    }
}

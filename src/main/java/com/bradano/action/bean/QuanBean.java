/*
 * Holds one coupon: ids as ints and money and dates as strings. It also has a tag that, unlike
 * every other field, can be changed through a setter.
 */
package com.bradano.action.bean;

/**
 * A coupon.
 */
public class QuanBean {
    private int bonus_id;
    private int type_id;
    private String type_money;
    private String format_min_goods_amount;
    private String format_use_date;
    private String use_start_date;
    private String use_end_date;
    /**
     * This is the only mutable field. A caller can mark a coupon here and read it back through
     * getTag, and it starts null.
     */
    private String tag;

    public int getBonus_id() {
        return bonus_id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_money() {
        return type_money;
    }

    public String getFormat_min_goods_amount() {
        return format_min_goods_amount;
    }

    public String getFormat_use_date() {
        return format_use_date;
    }

    public String getUse_start_date() {
        return use_start_date;
    }

    public String getUse_end_date() {
        return use_end_date;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

/*
 * Holds one massagist row for a list: an int id and nine String fields, all read-only through
 * getters.
 */
package com.bradano.action.bean;

/**
 * A massagist in the home list.
 */
public class MassageBean {
    private int massage_id;
    private String name;
    /**
     * This is a String here, while TechnicianBean keeps sex as an int.
     */
    private String sex;
    private String type_name;
    private String distance;
    private String status_name;
    /**
     * Counts, prices, distance and has_album come as text here. Any arithmetic or test on them
     * needs parsing, with null handled first.
     */
    private String order_count;
    private String start_price;
    private String has_album;
    private String headimg;

    public int getMassage_id() {
        return massage_id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getType_name() {
        return type_name;
    }

    public String getDistance() {
        return distance;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getHas_album() {
        return has_album;
    }

    public String getHeadimg() {
        return headimg;
    }
}

/*
 * Holds one balance change as three strings. Because user_money is text, totals must be parsed by
 * the caller.
 */
package com.bradano.action.bean;

/**
 * A balance change.
 */
public class MoneyBean {
    private String change_time;
    private String change_desc;
    private String user_money;

    public String getChange_time() {
        return change_time;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getUser_money() {
        return user_money;
    }
}

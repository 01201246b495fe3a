package com.bradano.action.bean;

/**
 * A day or time that can be chosen for an order.
 */
public class CheckOrderTimeDateBean {
    public boolean is_collect;
    private String sel_service_date;

    public String getSel_service_date() {
        return sel_service_date;
    }

    public void setSel_service_date(String sel_service_date) {
        this.sel_service_date = sel_service_date;
    }

    public boolean isIs_collect() { return is_collect; }

    public void setIs_collect(boolean is_collect) { this.is_collect = is_collect; }
}

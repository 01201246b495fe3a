package com.bradano.action.bean;

import java.util.List;

/**
 * The hours and minutes that can be chosen on a day.
 */
public class OrderServiceBean {
    private List<String> hours;
    private List<String> minutes;

    public List<String> getHours() {
        return hours;
    }

    public void setHours(List<String> hours) {
        this.hours = hours;
    }

    public List<String> getMinutes() {
        return minutes;
    }

    public void setMinutes(List<String> minutes) {
        this.minutes = minutes;
    }
}

package com.bradano.action.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hours and minutes that can be chosen on a day; the checkout screens fill a new one.
 */
public class OrderServiceBean {
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();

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

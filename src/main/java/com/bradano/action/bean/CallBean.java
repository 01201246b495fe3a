package com.bradano.action.bean;

/**
 * One line of the home screen's notice.
 */
public class CallBean {
    private String value;

    public String getValue() {
        return value;
    }
}

package com.bradano.thirtyminTechnician.service;

/**
 * A push's extras (JSON): the kind of screen it names, the value for it and a text.
 */
public class PushMsgBean {
    private String type;
    private String value;
    private String info;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getInfo() {
        return info;
    }
}

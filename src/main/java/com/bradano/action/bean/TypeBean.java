package com.bradano.action.bean;

/**
 * A choice with its id and name (service type, refund reason, top-up amount).
 */
public class TypeBean {
    private String id;
    private String name;
    private String amount;
    private String keywords;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getKeywords() {
        return keywords;
    }
}

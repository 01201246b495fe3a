/*
 * Holds one saved address from getMyAddressList's list; it has getters only, so values come in
 * only through parsing.
 */
package com.bradano.action.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A saved address of the user.
 */
public class AddressBean {
    private int address_id;
    private String consignee;
    private String mobile;
    private String address;
    @SerializedName("default")
    private int defaultX;

    public int getAddress_id() {
        return address_id;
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

    public int getDefaultX() {
        return defaultX;
    }
}

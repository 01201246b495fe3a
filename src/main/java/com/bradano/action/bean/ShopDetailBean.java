/*
 * Holds one merchant's name, license, address, intro, cover and logo as strings. It also has
 * ident, a list of IdentBean pictures with names.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A merchant.
 */
public class ShopDetailBean {
    private String supplier_name;
    private String license;
    private String address;
    private String intro;
    private String cover;
    private String logo;
    /**
     * This is the same IdentBean type as TechnicianBean.photo, and the getter returns this list
     * itself, not a copy.
     */
    private List<IdentBean> ident;

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getLicense() {
        return license;
    }

    public String getAddress() {
        return address;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public String getLogo() {
        return logo;
    }

    public List<IdentBean> getIdent() {
        return ident;
    }
}

/*
 * Pairs a supplier_id with a supplier_name, both strings with getters only.
 */
package com.bradano.action.bean;

/**
 * A merchant to filter by.
 */
public class SupplierBean {
    private String supplier_id;
    private String supplier_name;

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }
}

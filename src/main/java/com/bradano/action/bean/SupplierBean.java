package com.bradano.action.bean;

/**
 * A merchant to filter by.
 */
public class SupplierBean {
    private int supplier_id;
    private String supplier_name;

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }
}

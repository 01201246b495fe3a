package com.bradano.action.base;

import java.io.Serializable;

/**
 * A chosen service and how many: the form field goods_number_<goods id> and its count.
 */
public class ShopGooditem implements Serializable {
    private String goood_name;
    private String goood_mun;

    public String getGoood_name() {
        return goood_name;
    }

    public void setGoood_name(String goood_name) {
        this.goood_name = goood_name;
    }

    public String getGoood_mun() {
        return goood_mun;
    }

    public void setGoood_mun(String goood_mun) {
        this.goood_mun = goood_mun;
    }
}

/*
 * Holds one page of services: the data object carries a ServiceBean list and an int page_count,
 * and both getters return the fields as stored.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A page of services (the whole answer).
 */
public class GoodsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ServiceBean> lists;
        private int page_count;

        public List<ServiceBean> getLists() {
            return lists;
        }

        public int getPage_count() {
            return page_count;
        }
    }
}

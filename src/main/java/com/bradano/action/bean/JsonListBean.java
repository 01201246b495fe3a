/*
 * A generic page of T items together with the server's message. Items come under two names, list
 * and lists, and page counts appear both at the top level and inside PagerBean.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A page of a list, with the server's message.
 */
public class JsonListBean<T> {
    private List<T> list;
    /**
     * Same type as list. A caller reads whichever one the answer fills, and an unset one stays
     * null.
     */
    private List<T> lists;
    private PagerBean pager;
    private int page_count;
    private String massage_id;
    private String message;

    public List<T> getList() {
        return list;
    }

    public List<T> getLists() {
        return lists;
    }

    public PagerBean getPager() {
        return pager;
    }

    public int getPage_count() {
        return page_count;
    }

    public String getMassage_id() {
        return massage_id;
    }

    public String getMessage() {
        return message;
    }

    public static class PagerBean {
        private int page_count;
        private int record_count;

        public int getPage_count() {
            return page_count;
        }

        public int getRecord_count() {
            return record_count;
        }
    }
}

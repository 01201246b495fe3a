package com.bradano.action.bean;

import java.util.List;

/**
 * The server's message, with the list it may carry.
 */
public class JsonMessageBean {
    private String message;
    private List<BannerBean> list;

    public String getMessage() {
        return message;
    }

    public List<BannerBean> getList() {
        return list;
    }
}

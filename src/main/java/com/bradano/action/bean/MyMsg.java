package com.bradano.action.bean;

import java.util.List;

/**
 * The answer to a favourite: the new state and the recommended massagists.
 */
public class MyMsg {
    private int is_collect;
    private List<TechnicianBean> lists;

    public int getIs_collect() {
        return is_collect;
    }

    public List<TechnicianBean> getLists() {
        return lists;
    }
}

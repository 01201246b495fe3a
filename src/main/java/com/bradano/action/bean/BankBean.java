package com.bradano.action.bean;

import java.util.List;

/**
 * The user's withdrawal accounts and the amount that can be withdrawn.
 */
public class BankBean {
    private String coin;
    private List<ListBean> list;

    public String getCoin() {
        return coin;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String bank_name;

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}

/*
 * Mirrors an answer whose data member holds a list of cities, so a city is reached through
 * getData().getList(); each city keeps an int id and a name.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * The cities near the user (the answer's data).
 */
public class CentralCityBean {
    /**
     * Stays null when the answer has no data member.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int city_id;
            private String city_name;

            public int getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }
        }
    }
}

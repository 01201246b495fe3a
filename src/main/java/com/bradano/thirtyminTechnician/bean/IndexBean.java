/*
 * Mirrors the JSON of the city index answer for Gson, which fills the private fields by name. Only
 * getters are offered.
 */
package com.bradano.thirtyminTechnician.bean;

import com.bradano.action.bean.CityBean;

import java.util.List;

/**
 * The answer of the city index: the letters, the cities grouped by letter, and every city.
 */
public class IndexBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field names match the answer's keys, so renaming a field leaves it null after
         * parsing.
         */
        private List<String> index_lists;
        private List<ListsBean> lists;
        private List<CityBean> city_lists;

        public List<String> getIndex_lists() {
            return index_lists;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public List<CityBean> getCity_lists() {
            return city_lists;
        }
    }

    /**
     * Gson fills the nested classes in the same way; they are static, so no outer instance is
     * needed.
     */
    public static class ListsBean {
        private String city_char;
        private List<CityBean> cities;

        public String getCity_char() {
            return city_char;
        }

        public List<CityBean> getCities() {
            return cities;
        }
    }
}

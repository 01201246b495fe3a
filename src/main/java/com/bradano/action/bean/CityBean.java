/*
 * Holds one city of getCityList's list; only city_id and city_name have setters, so a caller can
 * change just those two after parsing.
 */
package com.bradano.action.bean;

/**
 * An open city.
 */
public class CityBean {
    private int city_id;
    private String city_name;
    /**
     * Text id and label kept beside the numeric city_id and city_name; nothing here links the two
     * pairs.
     */
    private String id;
    private String text;
    /**
     * Numeric; it reads as 0 when the member is absent.
     */
    private int popular;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getPopular() {
        return popular;
    }
}

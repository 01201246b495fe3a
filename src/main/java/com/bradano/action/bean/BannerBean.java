/*
 * Holds one slide of getBannerList's page; only its image member is kept.
 */
package com.bradano.action.bean;

/**
 * A banner slide.
 */
public class BannerBean {
    private String image;

    public String getImage() {
        return image;
    }
}

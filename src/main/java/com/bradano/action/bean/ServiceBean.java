/*
 * Holds one service with its price, timing, text, photos and counters. It also has fields that
 * callers set: goods_name, add_time, name, massage_type, set_mun and a choose flag. OrderBean,
 * GoodsListBean and TechnicianBean all list this type, so a change here reaches each of them.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A service (goods).
 */
public class ServiceBean {
    private int goods_id;
    private String goods_name;
    private String goods_desc;
    /**
     * goods_price and price are both Strings. This class keeps them apart and does not compute one
     * from the other.
     */
    private String goods_price;
    private String goods_number;
    private String price;
    /**
     * Besides goods_id, is_collect and set_mun, this is the only int field; every other value is
     * text or a list.
     */
    private int service_time;
    private String comment_scale;
    private String order_count;
    private String total_order;
    private String thumbnail;
    private String post_excerpt;
    private String post_content;
    private String explain;
    private String notice;
    private int is_collect;
    private String add_time;
    private String name;
    private String massage_type;
    /**
     * Photos use BannerBean, and the getter returns this list itself rather than a copy.
     */
    private List<BannerBean> photos;
    /**
     * Starts at 0 and changes only through setSet_mun.
     */
    private int set_mun;
    /**
     * Starts false. JavaBeans naming reads the accessors isChoose and setChoose as a property
     * called choose, not isChoose.
     */
    private boolean isChoose;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getPrice() {
        return price;
    }

    public int getService_time() {
        return service_time;
    }

    public String getComment_scale() {
        return comment_scale;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getTotal_order() {
        return total_order;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public String getPost_content() {
        return post_content;
    }

    public String getExplain() {
        return explain;
    }

    public String getNotice() {
        return notice;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMassage_type() {
        return massage_type;
    }

    public void setMassage_type(String massage_type) {
        this.massage_type = massage_type;
    }

    public List<BannerBean> getPhotos() {
        return photos;
    }

    public int getSet_mun() {
        return set_mun;
    }

    public void setSet_mun(int set_mun) {
        this.set_mun = set_mun;
    }

    public boolean isChoose() { return isChoose; }

    public void setChoose(boolean choose) { isChoose = choose; }
}

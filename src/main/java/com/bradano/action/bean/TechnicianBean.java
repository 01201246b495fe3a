/*
 * Holds one massagist in full: ids, profile, counts, ratings, status, location, traffic choices,
 * album, services and serving times. It nests IdentBean photos, ServiceBean services and
 * ServiceTime days. Its lists field holds TechnicianBean itself, so one answer can carry further
 * massagists as a tree. Only latitude, longitude and the choose flag have setters, and every other
 * field is read-only in this class.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A massagist.
 */
public class TechnicianBean {
    private int massage_id;
    private int supplier_id;
    private String name;
    /**
     * sex is an int here but a String in MassageBean and MassagerListBean.ListBean.
     */
    private int sex;
    private String headimg;
    private String type_name;
    private String supplier_name;
    private String birthplace;
    private String desc;
    /**
     * experience and order_count are ints here, while the list beans keep them as strings.
     */
    private int experience;
    private String distance;
    private int order_count;
    private int mass_num;
    private String start_price;
    /**
     * status is an int code kept beside the status_name text, and neither is derived from the
     * other here.
     */
    private int status;
    private String status_name;
    private String similar_num;
    private String has_album;
    private String total_rank;
    private String total_comment;
    private int is_collect;
    private String is_set_time;
    private String is_sign;
    private int authenticate;
    private int show;
    private String show_name;
    private String pv;
    private String register_type;
    private int skill_ident_val;
    /**
     * latitude and longitude are strings with setters, so a caller can overwrite the position the
     * bean carries. Nothing here parses or checks them.
     */
    private String latitude;
    private String longitude;
    /**
     * max_order_distance is an int, and distances_lists holds Integer values, so a null entry
     * throws NullPointerException if unboxed to int.
     */
    private int max_order_distance;
    private int traffic_type;
    private String traffic_type_txt;
    /**
     * Each TrafficTypeListsBean pairs display text with an int value, the same type as
     * traffic_type.
     */
    private List<TrafficTypeListsBean> traffic_type_lists;
    private List<Integer> distances_lists;
    private List<IdentBean> photo;
    /**
     * has_album above is a String kept apart from this object, and the class does not check one
     * against the other.
     */
    private AlbumBean album;
    private List<ServiceBean> list;
    /**
     * Holds further TechnicianBean objects. Each may again carry its own lists, so walking the
     * tree has no fixed depth here.
     */
    private List<TechnicianBean> lists;
    private String sel_service_date;
    private String sel_service_time;
    /**
     * Each ServiceTime entry keeps its chooseTimes null until it is set, so readers must check it.
     */
    private List<ServiceTime> service_time_list;
    /**
     * Starts false and, as in ServiceBean, is exposed as the JavaBeans property choose.
     */
    private boolean isChoose;

    public int getMassage_id() {
        return massage_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getType_name() {
        return type_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getDesc() {
        return desc;
    }

    public int getExperience() {
        return experience;
    }

    public String getDistance() {
        return distance;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getMass_num() {
        return mass_num;
    }

    public String getStart_price() {
        return start_price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getSimilar_num() {
        return similar_num;
    }

    public String getHas_album() {
        return has_album;
    }

    public String getTotal_rank() {
        return total_rank;
    }

    public String getTotal_comment() {
        return total_comment;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getIs_set_time() {
        return is_set_time;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public int getAuthenticate() {
        return authenticate;
    }

    public int getShow() {
        return show;
    }

    public String getShow_name() {
        return show_name;
    }

    public String getPv() {
        return pv;
    }

    public String getRegister_type() {
        return register_type;
    }

    public int getSkill_ident_val() {
        return skill_ident_val;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMax_order_distance() {
        return max_order_distance;
    }

    public int getTraffic_type() {
        return traffic_type;
    }

    public String getTraffic_type_txt() {
        return traffic_type_txt;
    }

    public List<TrafficTypeListsBean> getTraffic_type_lists() {
        return traffic_type_lists;
    }

    public List<Integer> getDistances_lists() {
        return distances_lists;
    }

    public List<IdentBean> getPhoto() {
        return photo;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public List<ServiceBean> getList() {
        return list;
    }

    public List<TechnicianBean> getLists() {
        return lists;
    }

    public String getSel_service_date() {
        return sel_service_date;
    }

    public String getSel_service_time() {
        return sel_service_time;
    }

    public List<ServiceTime> getService_time_list() {
        return service_time_list;
    }

    public boolean isChoose() { return isChoose; }

    public void setChoose(boolean choose) { isChoose = choose; }

    public static class TrafficTypeListsBean {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AlbumBean {
        private String video;
        private List<String> images;

        public String getVideo() {
            return video;
        }

        public List<String> getImages() {
            return images;
        }
    }
}

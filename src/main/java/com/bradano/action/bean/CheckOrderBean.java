/*
 * Holds the data of checkout's answer, the order priced before it is placed: the technician, the
 * selected address, the services, coupons, fees and the times that can be booked. All members are
 * read through getters only, and money, distance and times stay as the server's text. The two
 * nested classes keep just the members read from the technician and address objects.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * The order as the server settles it before it is placed.
 */
public class CheckOrderBean {
    /**
     * Inside this class MassageBean names the nested class below, which shadows the package's own
     * MassageBean; it holds only name, type_name and address.
     */
    private MassageBean massage;
    private SelAddressBean sel_address;
    private List<TypeBean> service_type;
    private List<ServiceBean> list;
    /**
     * The coupons that can be used on this order, as QuanBean, next to bonus_id and bonus as text.
     */
    private List<QuanBean> bonus_list;
    private String bonus_id;
    private String bonus;
    private String distance;
    private String shipping_fee;
    private String order_amount;
    private String total_service_time;
    /**
     * A single string, not the goods_number_ fields that checkout sends.
     */
    private String goods_numbers;
    private String sel_service_date;
    private String sel_service_time;
    /**
     * Bookable times as ServiceTime, beside the selected date and time as plain text.
     */
    private List<ServiceTime> service_time_list;

    public MassageBean getMassage() {
        return massage;
    }

    public SelAddressBean getSel_address() {
        return sel_address;
    }

    public List<TypeBean> getService_type() {
        return service_type;
    }

    public List<ServiceBean> getList() {
        return list;
    }

    public List<QuanBean> getBonus_list() {
        return bonus_list;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus() {
        return bonus;
    }

    public String getDistance() {
        return distance;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getTotal_service_time() {
        return total_service_time;
    }

    public String getGoods_numbers() {
        return goods_numbers;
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

    public static class MassageBean {
        private String name;
        private String type_name;
        private String address;

        public String getName() {
            return name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class SelAddressBean {
        /**
         * The only int in the selected address; a missing member reads as 0.
         */
        private int address_id;
        private String consignee;
        private String mobile;
        private String position;
        private String address;

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPosition() {
            return position;
        }

        public String getAddress() {
            return address;
        }
    }
}

/*
 * Holds one day's serving times. It carries a date range, a list of TimeListBean start and end
 * pairs, strings for today and now, and chooseTimes with OrderServiceBean hour and minute lists.
 * Only chooseTimes has a setter, so it is the one field code can replace after the bean is built.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * The times a massagist can serve on a day, and the hours and minutes to choose from.
 */
public class ServiceTime {
    private String date;
    private String date_end;
    private List<TimeListBean> time_list;
    private List<String> data_time_list;
    private String today_time;
    private String today_week;
    private String now_time;
    private String today_start;
    private String today_end;
    /**
     * Starts null, unlike the lists inside OrderServiceBean, which start empty. Read it only after
     * setChooseTimes, or check for null.
     */
    private List<OrderServiceBean> chooseTimes;

    public String getDate() {
        return date;
    }

    public String getDate_end() {
        return date_end;
    }

    public List<TimeListBean> getTime_list() {
        return time_list;
    }

    public List<String> getData_time_list() {
        return data_time_list;
    }

    public String getToday_time() {
        return today_time;
    }

    public String getToday_week() {
        return today_week;
    }

    public String getNow_time() {
        return now_time;
    }

    public String getToday_start() {
        return today_start;
    }

    public String getToday_end() {
        return today_end;
    }

    public List<OrderServiceBean> getChooseTimes() {
        return chooseTimes;
    }

    public void setChooseTimes(List<OrderServiceBean> chooseTimes) {
        this.chooseTimes = chooseTimes;
    }

    /**
     * Each entry gives a date with start and end times as strings, and no ordering or overlap
     * check is done here.
     */
    public static class TimeListBean {
        private String date;
        private String start_time;
        private String end_time;

        public String getDate() {
            return date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}

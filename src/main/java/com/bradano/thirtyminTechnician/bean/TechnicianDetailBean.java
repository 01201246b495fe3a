package com.bradano.thirtyminTechnician.bean;

import com.bradano.action.bean.TechnicianBean;

/**
 * The answer of the technician's profile (the massagist's detail): its massageInfo is the
 * technician.
 */
public class TechnicianDetailBean {
    private DataBean data;

    public TechnicianBean getData() {
        return data == null ? null : data.massageInfo;
    }

    private static class DataBean {
        private TechnicianBean massageInfo;
    }
}

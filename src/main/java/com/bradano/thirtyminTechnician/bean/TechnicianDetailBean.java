package com.bradano.thirtyminTechnician.bean;

import com.bradano.action.bean.TechnicianBean;

/**
 * The answer of the technician's profile: data is the technician.
 */
public class TechnicianDetailBean {
    private TechnicianBean data;

    public TechnicianBean getData() {
        return data;
    }
}

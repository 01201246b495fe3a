package com.bradano.thirtyminTechnician.bean;

/**
 * EventBus event: the technician's main screen reloads its data.
 */
public class RefreshDataBean {
}

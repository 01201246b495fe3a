package com.bradano.action.bean;

/**
 * The privacy number that connects the user and the massagist.
 */
public class VirtualPhoneBean {
    private String telX;

    public String getTelX() {
        return telX;
    }
}

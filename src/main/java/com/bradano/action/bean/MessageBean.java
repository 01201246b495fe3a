/*
 * Holds one message: an int m_id with the title, body and sent time as strings, read through
 * getters only.
 */
package com.bradano.action.bean;

/**
 * A message to the user.
 */
public class MessageBean {
    private int m_id;
    private String title;
    private String message;
    private String sent_time;

    public int getM_id() {
        return m_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSent_time() {
        return sent_time;
    }
}

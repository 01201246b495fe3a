package com.bradano.thirtyminTechnician.bean;

/**
 * An answer whose data is not read: its envelope's message.
 */
public class Msg {
    private String message;

    public String getMessage() {
        return message;
    }
}

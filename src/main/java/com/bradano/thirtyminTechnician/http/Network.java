package com.bradano.thirtyminTechnician.http;

/**
 * The older network layer's settings: whether its debug log is on.
 */
public class Network {

    public static boolean LOG_DEBUG = false;
}

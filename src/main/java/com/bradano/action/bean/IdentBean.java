/*
 * Pairs a picture url with a name. Only the constructor sets them, and declaring it removes the
 * default no-arg constructor.
 */
package com.bradano.action.bean;

/**
 * A certificate: its picture and name.
 */
public class IdentBean {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public IdentBean(String url, String name) { this.url = url; this.name = name; }
}

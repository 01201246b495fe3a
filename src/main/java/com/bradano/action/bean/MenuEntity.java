package com.bradano.action.bean;

/**
 * A row of a settings menu: its label and the tag that its click reports.
 */
public class MenuEntity {
    public String name;
    public String tag;
}

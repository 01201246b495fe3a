/*
 * Holds getCommentCount's totals: the count of all comments and the counts for high, middle and
 * bottom ratings, each 0 when its member is absent.
 */
package com.bradano.action.bean;

/**
 * A massagist's comment counts by rating.
 */
public class CommentCountBean {
    private int all;
    private int high;
    private int middle;
    private int bottom;

    public int getAll() {
        return all;
    }

    public int getHigh() {
        return high;
    }

    public int getMiddle() {
        return middle;
    }

    public int getBottom() {
        return bottom;
    }
}

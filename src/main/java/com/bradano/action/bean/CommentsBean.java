/*
 * Holds one comment's add time, text, mobile and int rank. The class has no setter or constructor,
 * so it only reads its four fields.
 */
package com.bradano.action.bean;

/**
 * A user's comment.
 */
public class CommentsBean {
    private String add_time;
    private String content;
    private String mobile;
    private int comment_rank;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public int getComment_rank() {
        return comment_rank;
    }
}

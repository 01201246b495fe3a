/*
 * Holds the user's avatar, nickname, mobile and user_activation_key as four strings, each only
 * read through a getter.
 */
package com.bradano.action.bean;

/**
 * The user's profile.
 */
public class UserInfoBean {
    private String avatar;
    private String user_nickname;
    private String mobile;
    private String user_activation_key;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_activation_key() {
        return user_activation_key;
    }
}

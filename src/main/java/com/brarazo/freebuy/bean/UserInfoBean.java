package com.brarazo.freebuy.bean;

/**
 * The user's profile; empty values leave the shown text as it is.
 */
public class UserInfoBean {

    private String nickName;
    private String mobile;
    private String address;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}

package com.brarazo.freebuy.bean;

/**
 * Check-update response. versionCode is a numeric string and forceUpdate is "true" or "false".
 */
public class UpdateBean {

    /**
     * code : 2000
     * versionCode : 12
     * versionName : 1.2.0
     * message : 更新内容
     * url : apk download address
     * forceUpdate : false
     */
    private String code;
    private String versionCode;
    private String versionName;
    private String message;
    private String url;
    private String forceUpdate;

    public String getCode() {
        return code;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }
}

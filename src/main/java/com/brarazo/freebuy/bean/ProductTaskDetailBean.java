/*
 * Carries the details of one task as ten string fields, filled through setters and read through
 * getters with no validation or conversion. Fields such as isStart, invitNum and value stay as
 * text, so any numeric or boolean use needs parsing by the caller. There is no toString, equals or
 * hashCode override, so instances compare by identity and print as class name plus hash code.
 */
package com.brarazo.freebuy.bean;

public class ProductTaskDetailBean {
    private String taskType;
    private String packageName;
    private String isStart;
    private String invitNum;
    private String value;
    private String detailDesc;
    private String briefDesc;
    private String taskName;
    private String imageUrl;
    private String url ;

    public String getBriefDesc() {
        return briefDesc;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInvitNum() {
        return invitNum;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Any text is accepted here, including non-numeric or negative values.
     */
    public void setInvitNum(String invitNum) {
        this.invitNum = invitNum;
    }

    /**
     * Stores the value as given; nothing checks it against any fixed set of strings.
     */
    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

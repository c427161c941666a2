/*
 * Holds the result record of a task: a status string, a remark and two lists of string links, one
 * for images and one for demos, with plain getters and setters.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

public class RegisterTaskBean {


    /**
     * remark :
     * status : 1
     * images : [image URLs]
     * demos : [file URLs]
     */


    private String remark;
    private String status;
    /**
     * Both lists are kept exactly as given and stay null until set, so readers must check for null
     * before iterating.
     */
    private List<String> images;
    private List<String> demos;

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getDemos() {
        return demos;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setDemos(List<String> demos) {
        this.demos = demos;
    }


}

/*
 * Holds what is needed to share one item: an identifier, a title, an image link and a target link,
 * plus a code string. All values are plain strings that are set and read through accessors with no
 * checks, so an empty link arrives as an empty string and a missing one stays null.
 */
package com.brarazo.freebuy.bean;

public class ShareLinkBean {

    /**
     * code : 1800
     * shareID : 1
     * shareImagUrl :
     * shareTitle : Skechers Men GOmeb Plie Knit
     * shareUrl :
     */

    private String code;
    private String shareID;
    private String shareImagUrl;
    private String shareTitle;
    private String shareUrl;

    public String getCode() {
        return code;
    }

    public String getShareID() {
        return shareID;
    }

    public String getShareImagUrl() {
        return shareImagUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public void setShareImagUrl(String shareImagUrl) {
        this.shareImagUrl = shareImagUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

/*
 * Describes a product shown for a task as six string fields, each set and read directly with no
 * validation. Price and value stay as text, so arithmetic needs parsing by the caller.
 */
package com.brarazo.freebuy.bean;

public class TaskProductInfo {

    private String imageUrl ;
    private String briefDesc;
    /**
     * Kept as a string, so formatting such as decimals or currency is whatever the source
     * supplied.
     */
    private String price ;
    private String isMail ;
    private String value ;
    private String productID;


    public String getBriefDesc() {
        return briefDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsMail() {
        return isMail;
    }

    public String getPrice() {
        return price;
    }

    public String getProductID() {
        return productID;
    }

    public String getValue() {
        return value;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMail(String isMail) {
        this.isMail = isMail;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Lists five fields; productID is not included, so two objects differing only in ID print
        // the same.
        return "TaskProductInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", briefDesc='" + briefDesc + '\'' +
                ", price='" + price + '\'' +
                ", isMail='" + isMail + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

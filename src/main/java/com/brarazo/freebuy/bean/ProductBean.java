/*
 * Carries one product's summary values as strings, with getters, setters and a readable toString.
 * Nothing is parsed, so price and value stay text and any arithmetic on them is left to the
 * caller.
 */
package com.brarazo.freebuy.bean;

public class ProductBean  {

    /**
     * imageUrl :
     * briefDesc : 各色可加热面膜，均可以微波加热，亦可以沸水来加热
     * price : 100
     * isMail : 1
     * value : 200
     */

    private String imageUrl;
    private String briefDesc;
    private String price;
    private String isMail;
    private String value;
    /**
     * Unlike the other fields, it is not listed in the sample above and is not printed by
     * toString.
     */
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

    /**
     * Prints imageUrl, briefDesc, price, isMail and value in that order. productID is left out, so
     * two products that differ only in their ID print the same text.
     */
    @Override
    public String toString() {
        return "TaskProductInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", briefDesc='" + briefDesc + '\'' +
                ", price='" + price + '\'' +
                ", isMail='" + isMail + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

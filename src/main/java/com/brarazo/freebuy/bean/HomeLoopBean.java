/*
 * Pairs a product ID with an image URL as plain strings; setters store values without checks, and
 * getters return null until set.
 */
package com.brarazo.freebuy.bean;

public class HomeLoopBean {
    private String productID;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductID() {
        return productID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    @Override
    public String toString() {
        // A field never set prints as 'null' inside its quotes.
        return "HomeLoopBean{" +
                "productID='" + productID + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}

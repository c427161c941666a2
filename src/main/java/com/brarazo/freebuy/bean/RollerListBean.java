/*
 * Carousel items for the home page; each entry pairs a productID with the imageUrl shown for it.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

/**
 * Carousel items of the home page under data.
 */
public class RollerListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * productID : 99
         * imageUrl :
         */
        private String productID;
        private String imageUrl;

        /**
         * productID is returned as a string even though it holds a number such as 99.
         */
        public String getProductID() {
            return productID;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}

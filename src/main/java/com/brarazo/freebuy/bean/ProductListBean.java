/*
 * Wraps a list of product entries, each a flat set of string fields for one item in a listing,
 * with plain getters and setters. No value is parsed or checked, so stock, sale and coin counts
 * come in and go out as text. Callers that convert them must handle empty or non-numeric strings
 * themselves. Unlike ProductDetailBean, these entries are neither Parcelable nor Serializable, so
 * they cannot be put into a parcel as they stand.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

public class ProductListBean {

    private List<DataEntity> data;

    /**
     * Returns the stored list itself, or null if setData was never called. Changes made to the
     * returned list are seen by every holder of this bean.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * A lighter shape than ProductDetailBean, with no descriptions, progress or image list. It
     * shares the identifier, price, mail, start, coin and stock fields under the same names.
     */
    public static class DataEntity {
        /**
         * productID : 99
         * imageUrl :
         * productName : APP KING比伦达芬奇
         * price : 35
         * isMail : 0
         * isStart : 1
         * coins : 30
         * saleOutNum : 0
         * stockNum : 30
         */

        private String productID;
        private String imageUrl;
        private String productName;
        private String price;
        private String isMail;
        private String isStart;
        private String coins;
        private String saleOutNum;
        private String stockNum;

        public String getCoins() {
            return coins;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIsMail() {
            return isMail;
        }

        public String getIsStart() {
            return isStart;
        }

        public String getPrice() {
            return price;
        }

        public String getProductID() {
            return productID;
        }

        public String getProductName() {
            return productName;
        }

        public String getSaleOutNum() {
            return saleOutNum;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsMail(String isMail) {
            this.isMail = isMail;
        }

        public void setIsStart(String isStart) {
            this.isStart = isStart;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSaleOutNum(String saleOutNum) {
            this.saleOutNum = saleOutNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }
    }
}

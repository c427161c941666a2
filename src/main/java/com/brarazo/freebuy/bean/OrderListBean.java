/*
 * Holds the user's orders under data. Each DataEntity carries one order's id, date, product name,
 * status and remark, plus the mailer and mailNumber fields, all as strings.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

/**
 * The user's orders. Read by fastjson, which fills fields through the public setters.
 */
public class OrderListBean {

    /**
     * Null until setData runs, so readers must handle a null list as well as an empty one.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One order; remark and mailer may be empty, and then their rows are hidden.
     */
    public static class DataEntity {
        /**
         * Every field is a string, dates and ids included, so nothing here parses or checks their
         * format.
         */
        private String orderID;
        private String orderDate;
        private String productName;
        private String orderStatus;
        private String remark;
        /**
         * mailer and mailNumber stay null if the reply does not contain them.
         */
        private String mailer;
        private String mailNumber;

        public String getOrderID() {
            return orderID;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getProductName() {
            return productName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getMailer() {
            return mailer;
        }

        public String getMailNumber() {
            return mailNumber;
        }

        /**
         * There is a setter for each field so that the JSON reader can fill every one; none of
         * them check their input.
         */
        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setMailer(String mailer) {
            this.mailer = mailer;
        }

        public void setMailNumber(String mailNumber) {
            this.mailNumber = mailNumber;
        }
    }
}

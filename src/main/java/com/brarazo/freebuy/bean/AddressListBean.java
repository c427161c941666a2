/*
 * Holds a list of address entries, each a set of string fields with plain getters and setters and
 * no checks or conversion. The outer holder only wraps the list. Each entry is Serializable on its
 * own, so a single address can be passed through Java serialization without the wrapper.
 */
package com.brarazo.freebuy.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    /**
     * IsDefault : 0
     * address : WWZZ
     * addressID : 2
     * area : dfgh
     * linkPhone :
     * receiverName : C
     */

    private List<DataEntity> data;

    /**
     * Returns the stored list itself, which stays null until setData is called.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Serializable with only String fields, which are serializable too, so no custom writeObject
     * is needed.
     */
    public static class DataEntity implements Serializable{
        private String IsDefault;
        private String address;
        private String addressID;
        private String area;
        private String linkPhone;
        private String receiverName;

        public String getAddress() {
            return address;
        }

        public String getAddressID() {
            return addressID;
        }

        public String getArea() {
            return area;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressID(String addressID) {
            this.addressID = addressID;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment reaches the
         * field without a this prefix.
         */
        public void setIsDefault(String isDefault) {
            IsDefault = isDefault;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }
    }
}

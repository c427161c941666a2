/*
 * Holds the full detail of one product, fourteen string fields plus a list of extra images, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel writes the
 * fields one after another, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence, so the two methods must change together. Every value that looks
 * numeric, such as price, stock and coin counts, stays a string.
 */
package com.brarazo.freebuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductDetailBean implements Parcelable {

    /**
     * productID : 1
     * imageUrl :
     * productName : 各色可加热面膜，均可以微波加热，亦可以沸水来加热，也就是说，这个产品会有一系列的颜色，可能每一种颜色均有不同的功效，这款产品非常适合敏感皮肤
     * price : 100.00
     * isMail :1
     * saleOutNum : 5
     * isStart : 1
     * stockNum : 95
     * briefDesc :
     * detailDesc :
     * progress : 5/100 (5.00%)
     * apiVersion : 1.0.0
     * coins : 1200
     * myCoins : 120
     */

    private String productID;
    private String imageUrl;
    private String productName;
    private String price;
    private String isMail;
    private String saleOutNum;
    private String isStart;
    private String stockNum;
    private String briefDesc;
    private String detailDesc;
    private String progress;
    private String apiVersion;
    private String coins;
    private String myCoins;
    /**
     * May be null. writeList and readArrayList carry a null list through as null and an empty list
     * as an empty one.
     */
    private List<ImagelistEntity> imglist;

    /**
     * Reads the fourteen strings and the image list in exactly the order writeToParcel writes them.
     * A Parcel carries no field names, so adding, removing or moving a field on one side only
     * shifts every later value into the wrong field.
     */
    protected ProductDetailBean(Parcel in) {
        productID = in.readString();
        imageUrl = in.readString();
        productName = in.readString();
        price = in.readString();
        isMail = in.readString();
        saleOutNum = in.readString();
        isStart = in.readString();
        stockNum = in.readString();
        briefDesc = in.readString();
        detailDesc = in.readString();
        progress = in.readString();
        apiVersion = in.readString();
        coins = in.readString();
        myCoins = in.readString();
        // readArrayList builds a new ArrayList and restores its elements with the given class
        // loader. Each ImagelistEntity was written as a Serializable value, so it comes back as a
        // deserialized copy, not the original object.
        imglist = in.readArrayList(ImagelistEntity.class.getClassLoader());
    }

    /**
     * The Android framework finds this field by name to rebuild instances, so it must stay public,
     * static and final and keep the name CREATOR.
     */
    public static final Creator<ProductDetailBean> CREATOR = new Creator<ProductDetailBean>() {
        @Override
        public ProductDetailBean createFromParcel(Parcel in) {
            return new ProductDetailBean(in);
        }

        @Override
        public ProductDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // unparcels arrays.
            return new ProductDetailBean[size];
        }
    };

    public String getApiVersion() {
        return apiVersion;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public String getCoins() {
        return coins;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ImagelistEntity> getImglist() {
        return imglist;
    }

    public String getIsMail() {
        return isMail;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getMyCoins() {
        return myCoins;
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

    public String getProgress() {
        return progress;
    }

    public String getSaleOutNum() {
        return saleOutNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImglist(List<ImagelistEntity> imglist) {
        this.imglist = imglist;
    }

    public void setIsMail(String isMail) {
        this.isMail = isMail;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public void setMyCoins(String myCoins) {
        this.myCoins = myCoins;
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

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSaleOutNum(String saleOutNum) {
        this.saleOutNum = saleOutNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * writeList puts this class into the parcel through Java serialization, which is why it
     * implements Serializable rather than Parcelable. Without that interface, writeList would
     * throw at runtime for a non-empty list.
     */
    public static class ImagelistEntity implements java.io.Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productID);
        dest.writeString(imageUrl);
        dest.writeString(productName);
        dest.writeString(price);
        dest.writeString(isMail);
        dest.writeString(saleOutNum);
        dest.writeString(isStart);
        dest.writeString(stockNum);
        dest.writeString(briefDesc);
        dest.writeString(detailDesc);
        dest.writeString(progress);
        dest.writeString(apiVersion);
        dest.writeString(coins);
        dest.writeString(myCoins);
        // Must stay last, because the constructor reads the list only after all fourteen strings.
        dest.writeList(imglist);
    }
}

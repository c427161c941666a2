/*
 * Holds the details of one task as twelve strings and makes them Parcelable so a task can be
 * passed between Android components. writeToParcel writes the strings in a fixed sequence, and the
 * protected Parcel constructor, used by CREATOR, reads them back in the same sequence. A Parcel
 * stores no names, so the two lists must stay in step. A public no-argument constructor also lets
 * the bean be created empty and filled through its setters.
 */
package com.brarazo.freebuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDetailBean implements Parcelable {

    /**
     * taskName :
     * imageUrl :
     * value :
     * taskType : 1
     * isStart : 1
     * invitNum : 0
     * briefDesc :
     * detailDesc :
     * status : 2
     * url :
     * packageName :
     * coins : 20
     */

    private String taskName;
    private String imageUrl;
    private String taskType;
    private String isStart;
    private String invitNum;
    private String briefDesc;
    private String detailDesc;
    private String status;
    private String url;
    private String packageName;
    private String coins;
    /**
     * Declared last, but it is written to and read from the parcel third, right after imageUrl,
     * because the parcel order follows writeToParcel and not the order of declaration.
     */
    private String value;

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

    public String getInvitNum() {
        return invitNum;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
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

    public void setInvitNum(String invitNum) {
        this.invitNum = invitNum;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Leaves every field null. writeString and readString carry such nulls through a parcel
     * unchanged.
     */
    public TaskDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskName);
        dest.writeString(imageUrl);
        dest.writeString(value);
        dest.writeString(taskType);
        dest.writeString(isStart);
        dest.writeString(invitNum);
        dest.writeString(briefDesc);
        dest.writeString(detailDesc);
        dest.writeString(status);
        dest.writeString(url);
        dest.writeString(packageName);
        dest.writeString(coins);
    }

    /**
     * Must read the twelve strings in exactly the order writeToParcel wrote them. Swapping two
     * lines here would quietly put, for example, the taskType string into value, with no error
     * raised.
     */
    protected TaskDetailBean(Parcel in) {
        taskName = in.readString();
        imageUrl = in.readString();
        value = in.readString();
        taskType = in.readString();
        isStart = in.readString();
        invitNum = in.readString();
        briefDesc = in.readString();
        detailDesc = in.readString();
        status = in.readString();
        url = in.readString();
        packageName = in.readString();
        coins = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild instances, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<TaskDetailBean> CREATOR = new Creator<TaskDetailBean>() {
        @Override
        public TaskDetailBean createFromParcel(Parcel in) {
            return new TaskDetailBean(in);
        }

        @Override
        public TaskDetailBean[] newArray(int size) {
            return new TaskDetailBean[size];
        }
    };
}

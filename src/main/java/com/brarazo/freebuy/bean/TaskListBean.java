package com.brarazo.freebuy.bean;

import java.util.List;

/**
 * Tasks of the current product under data, with the user's status for each.
 */
public class TaskListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One task. taskType is CheckinTask, AppTask, SubappTask, RegisterTask, InviteTask, NewbieTask
     * or WallTask; status "ongoing" or "done" greys the value. stockNum, coins and value are strings.
     */
    public static class DataEntity {
        private String taskID;
        private String taskName;
        private String taskType;
        private String status;
        private String stockNum;
        private String packageName;
        private String imageUrl;
        private String briefDesc;
        private String coins;
        private String value;

        public String getTaskID() {
            return taskID;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getStatus() {
            return status;
        }

        public String getStockNum() {
            return stockNum;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBriefDesc() {
            return briefDesc;
        }

        public String getCoins() {
            return coins;
        }

        public String getValue() {
            return value;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setBriefDesc(String briefDesc) {
            this.briefDesc = briefDesc;
        }
    }
}

package com.brarazo.freebuy.bean;

import java.util.List;

/**
 * Home page bulletins under data, one notice text each.
 */
public class BulletinListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String notice;

        public String getNotice() {
            return notice;
        }
    }
}

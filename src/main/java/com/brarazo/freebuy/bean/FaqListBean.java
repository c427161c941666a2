/*
 * Holds the FAQ entries under data, each a title and its content, with plain getters and setters
 * for JSON binding.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

/**
 * 常见问题列表. Read by fastjson, which fills fields through the public setters.
 */
public class FaqListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One question, with title as its heading and content as its answer; either stays null if the
     * reply lacks it.
     */
    public static class DataEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

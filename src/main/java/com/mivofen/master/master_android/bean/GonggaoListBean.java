/*
 * List reply: a code and a list of items, each with an id, a title, content and a time, all
 * strings.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 公告列表
 */
public class GonggaoListBean {

    private String code;
    /**
     * Null when the reply carries no result key; an empty JSON array gives an empty list instead.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Static, so Gson can build each item without an outer instance.
     */
    public static class ResultBean {

        private String id;
        private String title;
        private String content;
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}

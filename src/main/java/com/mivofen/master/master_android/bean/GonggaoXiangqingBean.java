/*
 * Detail reply: a code and one result holding only a title and content.
 */
package com.mivofen.master.master_android.bean;

/**
 * 公告详情
 */
public class GonggaoXiangqingBean {

    private String code;
    /**
     * Null if the reply has no result, so callers should check the code first.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

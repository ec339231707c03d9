/*
 * List reply of notices, each with an id, an order number, content and a photo string.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 团队安装通知列表
 */
public class TeamAnZhuangTongZhiListBean {

    private String code;
    /**
     * Null if absent; items keep the JSON array order.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * The id and orders_num fields are separate strings, so neither is derived from the other
     * here.
     */
    public static class ResultBean {

        private String id;
        private String orders_num;
        private String content;
        private String photo;

        public String getId() {
            return id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }
    }
}

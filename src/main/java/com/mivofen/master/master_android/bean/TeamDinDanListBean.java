/*
 * List reply of orders, each with an id, an order number, province, city and content.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 团队进行中订单列表
 */
public class TeamDinDanListBean {

    private String code;
    /**
     * Null when the reply has no result key, and empty for an empty array.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Location is split into province and city; this type does not join them into one string.
     */
    public static class ResultBean {

        private String id;
        private String orders_num;
        private String province;
        private String city;
        private String content;

        public String getId() {
            return id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getContent() {
            return content;
        }
    }
}

/*
 * Order-list reply: each item has an id, an order number, a location, content, a status and a team
 * id.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 订单列表
 */
public class VipDingdanBean {

    private String code;
    /**
     * Null if the key is missing; items keep the reply's order.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * status and team_id are strings, so comparisons must use string values rather than numbers.
     */
    public static class ResultBean {

        private String id;
        private String orders_num;
        private String province;
        private String city;
        private String content;
        /**
         * Raw status text from the reply; this type does not map it to labels.
         */
        private String status;
        private String team_id;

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

        public String getStatus() {
            return status;
        }

        public String getTeam_id() {
            return team_id;
        }
    }
}

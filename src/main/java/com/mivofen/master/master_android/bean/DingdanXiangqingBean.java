/*
 * Mirrors an order-detail reply: a code, plus one result object holding the order's fields,
 * customer and team summaries, and a list of status steps. Field names follow the reply's
 * snake_case keys, so renaming one breaks Gson-style mapping by name. The nested types are static,
 * so they can be built without an outer instance.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 订单详情与进度
 */
public class DingdanXiangqingBean {

    private String code;
    /**
     * Gson leaves this null when the reply has no result key, so check the code before reading it.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Every field is a plain string, install_time included; callers must parse any dates or
         * numbers themselves.
         */
        private String orders_num;
        private String install_time;
        private String phone;
        private String remark;
        private String content;
        private String address;
        private String province;
        private String city;
        private UserInfoBean userInfo;
        private TeamInfoBean teamInfo;
        /**
         * Status steps in the order the reply lists them; this is null when the key is missing, so
         * guard before iterating.
         */
        private List<OrdersStatusBean> orders_status;

        public String getOrders_num() {
            return orders_num;
        }

        public String getInstall_time() {
            return install_time;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public TeamInfoBean getTeamInfo() {
            return teamInfo;
        }

        public List<OrdersStatusBean> getOrders_status() {
            return orders_status;
        }

        /**
         * Customer summary: a display name and a photo string.
         */
        public static class UserInfoBean {

            private String name;
            private String photo;

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }
        }

        /**
         * Team summary shown with the order: a team name and a logo string.
         */
        public static class TeamInfoBean {

            private String teamname;
            private String teamlogo;

            public String getTeamname() {
                return teamname;
            }

            public String getTeamlogo() {
                return teamlogo;
            }
        }

        /**
         * One progress entry, with its status, time and detail kept as strings.
         */
        public static class OrdersStatusBean {

            private String status;
            private String time;
            private String detail;

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}

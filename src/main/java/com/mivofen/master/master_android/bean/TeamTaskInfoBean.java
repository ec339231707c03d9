/*
 * Task-detail reply: a code and one result with the order number, content, store name, location,
 * install time, phone and remark.
 */
package com.mivofen.master.master_android.bean;

/**
 * 任务详情
 */
public class TeamTaskInfoBean {

    private String code;
    /**
     * Null if the reply has no result, so check the code first.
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
         * Every field is a string except remark, so install_time must be parsed by callers.
         */
        private String orders_num;
        private String content;
        private String store_name;
        private String province;
        private String city;
        private String address;
        private String install_time;
        private String phone;
        /**
         * Typed Object rather than String, so it can hold whatever JSON value the reply sends,
         * such as null, text or an object, and callers must check its type.
         */
        private Object remark;

        public String getOrders_num() {
            return orders_num;
        }

        public String getContent() {
            return content;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getInstall_time() {
            return install_time;
        }

        public String getPhone() {
            return phone;
        }

        public Object getRemark() {
            return remark;
        }
    }
}

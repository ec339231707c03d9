/*
 * Shop-detail reply: a code and one result with the shop's name, card id, show case, creation
 * date, manager, phone, saler name and address.
 */
package com.mivofen.master.master_android.bean;

/**
 * 店铺详情
 */
public class VipDianpuXiangqingBean {

    private String code;
    /**
     * Null when the reply lacks a result; read the code before dereferencing it.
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
         * Every field is a plain string, including create_date, so any date handling is left to
         * callers.
         */
        private String name;
        private String card_id;
        private String show_case;
        private String create_date;
        private String manager;
        private String phone;
        /**
         * saler_name keeps the reply's own spelling, which Gson matches against the key by field
         * name.
         */
        private String saler_name;
        private String address;

        public String getName() {
            return name;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getShow_case() {
            return show_case;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getManager() {
            return manager;
        }

        public String getPhone() {
            return phone;
        }

        public String getSaler_name() {
            return saler_name;
        }

        public String getAddress() {
            return address;
        }
    }
}

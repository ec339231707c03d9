/*
 * List reply of shops, each with an id, name, phone and address string.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 店铺列表
 */
public class VipDianpuListBean {

    private String code;
    /**
     * Null when the key is missing, and an empty list for an empty array.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Unlike the team and company items, this has no logo field.
     */
    public static class ResultBean {

        private String id;
        private String name;
        private String phone;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}

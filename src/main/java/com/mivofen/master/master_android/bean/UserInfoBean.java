/*
 * User-info reply: a code and one result holding the user's id, username, display name, photo,
 * emergency contact and address.
 */
package com.mivofen.master.master_android.bean;

/**
 * 用户信息
 */
public class UserInfoBean {

    private String code;
    /**
     * UserProfileManager reads getResult().getName() from this only after seeing code 0000.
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
         * All fields are strings, the id included, so numeric ids arrive as text.
         */
        private String id;
        private String username;
        private String name;
        private String photo;
        /**
         * This urgent_contact string is separate from username, which is the value looked up
         * elsewhere.
         */
        private String urgent_contact;
        private String address;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrgent_contact() {
            return urgent_contact;
        }

        public String getAddress() {
            return address;
        }
    }
}

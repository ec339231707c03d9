/*
 * List reply of people, each with a username, a display name and a photo, all strings.
 */
package com.mivofen.master.master_android.bean;

import java.util.List;

/**
 * 附近的人
 */
public class NearPersonListBean {

    private String code;
    /**
     * Gson leaves this null when the key is missing.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * username and name are separate fields; the list item does not fall back from one to the
     * other.
     */
    public static class ResultBean {

        private String username;
        private String name;
        private String photo;

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}

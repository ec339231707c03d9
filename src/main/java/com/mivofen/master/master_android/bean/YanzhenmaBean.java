/*
 * Reply with two separate code strings: the outer reply code and a code nested inside result.
 */
package com.mivofen.master.master_android.bean;

/**
 * 验证码
 */
public class YanzhenmaBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Distinct from the outer code field; read it through getResult().getCode().
         */
        private String code;

        public String getCode() {
            return code;
        }
    }
}

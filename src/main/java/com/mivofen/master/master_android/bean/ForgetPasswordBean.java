/*
 * Holds only the code string of the reply.
 */
package com.mivofen.master.master_android.bean;

/**
 * 找回密码结果
 */
public class ForgetPasswordBean {

    private String code;

    public String getCode() {
        return code;
    }
}

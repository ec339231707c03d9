/*
 * Holds a single code string, read through getCode.
 */
package com.mivofen.master.master_android.bean;

/**
 * 注册结果
 */
public class RegisterBean {

    private String code;

    public String getCode() {
        return code;
    }
}

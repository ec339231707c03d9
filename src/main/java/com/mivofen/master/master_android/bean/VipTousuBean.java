/*
 * Wraps one result code string with a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 投诉结果
 */
public class VipTousuBean {

    private String code;

    public String getCode() {
        return code;
    }
}

/*
 * Carries only the reply's code string.
 */
package com.mivofen.master.master_android.bean;

/**
 * 修改常用地址结果
 */
public class UserCommonAddressBean {

    private String code;

    public String getCode() {
        return code;
    }
}

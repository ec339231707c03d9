/*
 * Carries just the code string from the reply.
 */
package com.mivofen.master.master_android.bean;

/**
 * 下单
 */
public class XiaDanBean {

    private String code;

    public String getCode() {
        return code;
    }
}

/*
 * Holds only the code string of the reply.
 */
package com.mivofen.master.master_android.bean;

/**
 * 评价结果
 */
public class VipPingjiaBean {

    private String code;

    public String getCode() {
        return code;
    }
}

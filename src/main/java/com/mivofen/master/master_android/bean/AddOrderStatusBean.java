/*
 * Wraps a single result code string, exposed only through a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 发布订单状态结果
 */
public class AddOrderStatusBean {

    private String code;

    public String getCode() {
        return code;
    }
}

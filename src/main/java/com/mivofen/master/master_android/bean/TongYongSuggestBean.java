/*
 * Wraps one result code string, exposed by a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 意见反馈结果
 */
public class TongYongSuggestBean {

    private String code;

    public String getCode() {
        return code;
    }
}

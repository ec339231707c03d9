/*
 * Wraps one result code string, read through a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 发布公告
 */
public class FaBuGongGaoBean {

    private String code;

    public String getCode() {
        return code;
    }
}

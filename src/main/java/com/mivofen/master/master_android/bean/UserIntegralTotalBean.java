/*
 * Reply whose result is an untyped Object, so callers must check and cast it before use.
 */
package com.mivofen.master.master_android.bean;

/**
 * 积分总数
 */
public class UserIntegralTotalBean {

    private String code;
    private Object result;

    public String getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }
}

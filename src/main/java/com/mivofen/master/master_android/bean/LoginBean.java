/*
 * Login reply whose result is typed as Object, so callers must check what the parser produced and
 * cast it.
 */
package com.mivofen.master.master_android.bean;

/**
 * 登录结果，result 是用户信息的键值
 */
public class LoginBean {

    private String code;
    private Object result;

    public String getCode() {
        return code;
    }

    public Object getResult() {
        return result;
    }
}

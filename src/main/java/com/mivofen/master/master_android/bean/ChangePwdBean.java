/*
 * Carries just the reply's code string, with a getter and no setter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 修改密码结果
 */
public class ChangePwdBean {

    private String code;

    public String getCode() {
        return code;
    }
}

/*
 * Holds one result code string from the server reply, read through getCode.
 */
package com.mivofen.master.master_android.bean;

/**
 * 修改紧急联系人结果
 */
public class ContactPhoneBean {

    private String code;

    public String getCode() {
        return code;
    }
}

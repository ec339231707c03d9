/*
 * Holds only the result code of a reply, read through a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 加入公司
 */
public class AddCompanyBean {

    private String code;

    public String getCode() {
        return code;
    }
}

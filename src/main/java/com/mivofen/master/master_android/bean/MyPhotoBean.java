/*
 * Holds the reply's code string alone, exposed by a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 修改头像结果
 */
public class MyPhotoBean {

    private String code;

    public String getCode() {
        return code;
    }
}

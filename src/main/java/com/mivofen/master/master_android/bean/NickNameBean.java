/*
 * Wraps only the result code of the reply.
 */
package com.mivofen.master.master_android.bean;

/**
 * 修改昵称结果
 */
public class NickNameBean {

    private String code;

    public String getCode() {
        return code;
    }
}

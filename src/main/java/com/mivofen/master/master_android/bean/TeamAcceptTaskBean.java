/*
 * Carries one result code string with a getter.
 */
package com.mivofen.master.master_android.bean;

/**
 * 接受任务结果
 */
public class TeamAcceptTaskBean {

    private String code;

    public String getCode() {
        return code;
    }
}

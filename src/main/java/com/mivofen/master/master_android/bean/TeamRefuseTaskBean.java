/*
 * Holds just the code string of the reply.
 */
package com.mivofen.master.master_android.bean;

/**
 * 拒绝任务结果
 */
public class TeamRefuseTaskBean {

    private String code;

    public String getCode() {
        return code;
    }
}

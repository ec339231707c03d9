/*
 * Eagerly created singleton whose closeDB method has an empty body.
 */
package com.mivofen.master.master_android.chat.db;

/**
 * 聊天本地库管理；本应用不建库，关库时无事可做
 */
public class DemoDBManager {

    private static DemoDBManager dbMgr = new DemoDBManager();

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    public synchronized void closeDB() {
    }
}

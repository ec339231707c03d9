/*
 * Application entry point that initialises the toast helper, the Hyphenate chat client, the chat
 * helper and the GalleryFinal picker, in that order, each time the process starts.
 */
package com.mivofen.master.master_android.application;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.mivofen.master.master_android.chat.DemoHelper;
import com.mivofen.master.master_android.utils.ToastUtils;

import cn.finalteam.galleryfinal.GalleryFinal;

/**
 * 应用入口：初始化吐司、聊天和相册
 */
public class App extends Application {

    /**
     * Nickname of the signed-in user, shared app-wide; it stays empty until UserProfileManager
     * stores the name from a successful user-info reply.
     */
    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        EMClient.getInstance().init(this);
        DemoHelper.getInstance().init(this);
        GalleryFinal.init(this);
    }
}

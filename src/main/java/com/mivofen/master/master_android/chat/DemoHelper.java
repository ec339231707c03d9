/*
 * Process-wide singleton that ties the chat client to local preferences. It reports login state
 * from the client, saves and reads the current chat user name under the chat_username key, lazily
 * creates one UserProfileManager, and forwards logout. init must run first, since the name methods
 * use the context it stores; App.onCreate calls it.
 */
package com.mivofen.master.master_android.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;

/**
 * 聊天帮助类：登录状态、当前用户名和用户资料
 */
public class DemoHelper {

    private static DemoHelper instance;
    private Context mContext;
    private UserProfileManager mUserProfileManager;

    /**
     * Synchronized lazy creation, so concurrent first callers get the same instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so a passed-in activity is not
        // held by this singleton.
        mContext = context.getApplicationContext();
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String getCurrentUsernName() {
        // Returns the empty string when no name has been saved yet.
        return (String) SharePreferencesUtiles.get(mContext, "chat_username", "");
    }

    public void setCurrentUserName(String username) {
        SharePreferencesUtiles.put(mContext, "chat_username", username);
    }

    public UserProfileManager getUserProfileManager() {
        // This check is not synchronized; UserProfileManager has no fields, so any copy behaves
        // the same.
        if (mUserProfileManager == null) {
            mUserProfileManager = new UserProfileManager();
        }
        return mUserProfileManager;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}

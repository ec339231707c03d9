// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient (a cloud service with native code): no server,
// it only remembers the signed-in user in the app's preferences.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private SharedPreferences mPrefs;
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMChatManager mChatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }

    /**
     * Calls onSuccess at once on the caller's thread for any password, while the Hyphenate SDK
     * signs in asynchronously against its server.
     */
    public void login(String username, String password, EMCallBack callback) {
        mPrefs.edit().putString("user", username).apply();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        mPrefs.edit().remove("user").apply();
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        return mPrefs.getString("user", null);
    }

    public boolean updateCurrentUserNick(String nick) {
        return true;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}

// Stand-in for Easemob EaseUI's EaseUser: a chat user known by its user name.
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String mUsername;

    public EaseUser(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }
}

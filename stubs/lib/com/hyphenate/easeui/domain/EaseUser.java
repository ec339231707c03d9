// Stand-in for Easemob EaseUI's EaseUser: a chat user, made from its user name.
package com.hyphenate.easeui.domain;

public class EaseUser {

    public EaseUser(String username) {
    }
}

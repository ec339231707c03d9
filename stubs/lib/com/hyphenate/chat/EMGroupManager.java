// Stand-in for the Hyphenate chat SDK's group manager: there is no local group store to load.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}

// Stand-in for the Hyphenate chat SDK's chat manager: holds the conversations this client knows (none
// without a chat server).
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> mConversations = new HashMap<>();

    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return Collections.unmodifiableMap(mConversations);
    }
}

// Stand-in for the Hyphenate chat SDK's EMConversation: a conversation with one peer or group id.
package com.hyphenate.chat;

public class EMConversation {

    private final String mId;

    EMConversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }
}

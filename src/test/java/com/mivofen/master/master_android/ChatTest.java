package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;

import org.junit.Test;

import java.util.Map;

public class ChatTest extends TestSupport {

    @Test
    public void vipContactsRowOpensChatWithEmptyList() {
        signIn("13800000001");
        Activity_Vip_Main main = open(Activity_Vip_Main.class);
        main.findViewById(R.id.item5_Vip).performClick();
        Activity chat = follow(main);
        assertEquals(com.mivofen.master.master_android.chat.ui.MainActivity.class, chat.getClass());
        assertEquals(chat, com.mivofen.master.master_android.chat.ui.MainActivity.CHAT);
        assertEquals("聊天 | 暂无会话", screen(chat));
    }

    @Test
    public void messagesTabListsConversations() {
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        all.put("13800000001", new EMConversation("13800000001"));
        try {
            signIn("13800000003");
            Activity main = open(Activity_InstallationTeam_Main.class);
            main.findViewById(R.id.radio_tab1).performClick();
            waitUntil(() -> main.findViewById(R.id.conversation_list) != null);
            ListView list = main.findViewById(R.id.conversation_list);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("13800000001", list.getAdapter().getItem(0));
            assertEquals(View.GONE, main.findViewById(R.id.conversation_empty).getVisibility());
            assertTrue(list.isShown());
        } finally {
            all.clear();
        }
    }
}

/*
 * Checks two ways into chat. The VIP home's contacts row must open the chat MainActivity, whose
 * screen shows only its title and the empty-list text. The subordinate's first tab must load the
 * conversation list with its empty view visible.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Subordinate_Main;

import org.junit.Test;

public class ChatTest extends TestSupport {

    @Test
    public void vipContactsRowOpensChatWithEmptyList() {
        Activity chat = home(Activity_Vip_Main.class, "13800000001", R.id.item5_Vip);
        assertEquals(com.mivofen.master.master_android.chat.ui.MainActivity.class, chat.getClass());
        assertEquals("聊天 | 暂无会话", screen(chat));
    }

    @Test
    public void subordinatesMessagesTabShowsTheConversationList() {
        signIn("13800000002");
        Activity main = open(Activity_Vip_Subordinate_Main.class);
        main.findViewById(R.id.radio_tab1).performClick();
        // Waits until the tab's views exist, because the assertion below needs both the list and
        // its empty view.
        waitUntil(() -> main.findViewById(R.id.conversation_empty) != null);
        assertTrue(main.findViewById(R.id.conversation_list) != null && main.findViewById(R.id.conversation_empty).isShown());
    }
}

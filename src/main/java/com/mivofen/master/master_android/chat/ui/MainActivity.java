/*
 * Chat screen that sets a title-less layout and adds the conversation list fragment to its
 * container.
 */
package com.mivofen.master.master_android.chat.ui;

import android.view.Window;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.BaseActivity;

/**
 * 聊天主页：显示会话列表
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in loadXml to the last instance that ran it.
     */
    public static MainActivity CHAT = null;

    @Override
    protected void loadXml() {
        // The window feature has to be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chat_main);
        CHAT = this;
    }

    @Override
    protected void initView() {
        // Adds a fresh fragment under the tag conversation each time this runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.chat_container, new ConversationListFragment(), "conversation").commit();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}

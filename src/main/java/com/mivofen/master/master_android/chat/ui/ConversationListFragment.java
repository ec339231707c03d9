/*
 * Lists the chat client's conversations as plain text rows of conversation ids, with an
 * empty-state label when there are none. onCreateView only inflates the layout and finds the two
 * views. onResume rebuilds the list each time the fragment comes back, so the rows reflect the
 * client's current set.
 */
package com.mivofen.master.master_android.chat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.mivofen.master.master_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：列出聊天客户端里的会话
 */
public class ConversationListFragment extends Fragment {

    private ListView mListView;
    private TextView mTextView_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        mListView = (ListView) view.findViewById(R.id.conversation_list);
        mTextView_empty = (TextView) view.findViewById(R.id.conversation_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> ids = new ArrayList<String>();
        // Only the id is taken, so each row shows the raw conversation id rather than a name.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            ids.add(conversation.conversationId());
        }
        // A new adapter is built on every resume, replacing the old one.
        mListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ids));
        // The label shows only for zero conversations; otherwise GONE removes it from the layout.
        mTextView_empty.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

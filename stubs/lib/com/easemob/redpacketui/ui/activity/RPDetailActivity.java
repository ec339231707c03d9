// Stand-in for the Easemob red-packet UI's packet detail screen: shows the extras it was opened with.
package com.easemob.redpacketui.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RPDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("红包详情\n");
        Bundle extras = getIntent().getExtras();
        for (String key : extras.keySet()) {
            text.append(key).append(": ").append(extras.get(key)).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}

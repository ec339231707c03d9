// Stand-in for the Easemob red-packet UI's change (wallet) screen: without the payment service the balance is zero.
package com.easemob.redpacketui.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RPChangeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("零钱 0.00");
        setContentView(view);
    }
}

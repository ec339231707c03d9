/*
 * Displays the activity_manager_main layout without a title bar and shows two short toasts when
 * created; nothing else happens here.
 */
package com.mivofen.master.master_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.utils.ToastUtils;

public class Activity_Manager_Main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but still before setContentView, which is the order the
        // feature request needs.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manager_main);
        Toast.makeText(this, "管理者页面", Toast.LENGTH_SHORT).show();
        ToastUtils.showShort("aaaa");
    }


}

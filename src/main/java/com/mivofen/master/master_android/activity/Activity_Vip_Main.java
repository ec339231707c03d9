/*
 * Shows one of four fragments at a time in the frame_Team container of the activity_vip_main
 * layout, switching on title_radioGroup checks. initFragment builds the list, reuses fragments
 * restored under tags "0" to "3", and attaches fragment 0 on a fresh start. The listener adds the
 * rest lazily, then shows the chosen one and hides the others. initView also logs the value stored
 * under "name"; the back key moves the task to the background.
 */
package com.mivofen.master.master_android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.chat.ui.ConversationListFragment;
import com.mivofen.master.master_android.fragment.DingdanVipFragment;
import com.mivofen.master.master_android.fragment.MainVipFragment;
import com.mivofen.master.master_android.fragment.MyVipFragment;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;

import java.util.ArrayList;

public class Activity_Vip_Main extends AppCompatActivity {

    private RadioGroup group;
    private FragmentManager manager;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Holds the latest created instance; it is set in onCreate, not cleared in this class, and
     * public for outside access.
     */
    public static Activity_Vip_Main VIP = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before both super.onCreate and setContentView, as window features must come
        // before the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_main);
        VIP = this;
        initView();
    }

    private void initView() {
        group = (RadioGroup) findViewById(R.id.radioGroup_register);
        initFragment();
        // Reads the stored "name" value, defaulting to "", only to write it to the log.
        String ss = (String) SharePreferencesUtiles.get(this,"name","");
        Log.e("GetXINxi::::::::", "initView::::::: " + ss);
    }

    private void initFragment() {

        group = (RadioGroup) findViewById(R.id.title_radioGroup);
        manager = getSupportFragmentManager();
        // List position is the tab index: a button tagged "1" selects fragments.get(1), which is
        // also added under tag "1".
        fragments.add(new MainVipFragment());
        fragments.add(new ConversationListFragment());
        fragments.add(new DingdanVipFragment());
        fragments.add(new MyVipFragment());
        //重建时（如旋转屏幕）系统已恢复各碎片：按标签取回，不再重复添加
        for(int i = 0;i<fragments.size();i++){
            // Tags "0" to "3" match those used when adding below, so restored fragments land back
            // at their own index.
            if(manager.findFragmentByTag(""+i) != null)
                fragments.set(i, manager.findFragmentByTag(""+i));
        }
        // Only fragment 0 is attached here; the others are added on their first selection.
        if(manager.findFragmentByTag("0") == null)
            manager.beginTransaction().add(R.id.frame_Team,fragments.get(0),"0").commit();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                // Tags outside 0 to 3 or non-numeric tags make fragments.get or parseInt throw.
                int num = Integer.parseInt(radioButton.getTag().toString());
                Fragment fragment = manager.findFragmentByTag(""+num);
                // For example, checking tag "2" the first time adds fragments.get(2); the later
                // show/hide transaction commits after this add.
                if(fragment == null){
                    manager.beginTransaction().add(R.id.frame_Team,fragments.get(num),""+num).commit();
                }
                FragmentTransaction ft = manager.beginTransaction();
                // Exactly the selected index is shown; each other fragment is hidden.
                for(int i = 0;i<fragments.size();i++){
                    Fragment fragment1 = fragments.get(i);
                    if(i == num)
                        ft.show(fragment1);
                    else
                        ft.hide(fragment1);
                }
                ft.commit();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the task to the background if this is its root and returns true, so the
            // activity stays alive.
            moveTaskToBack(false);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}

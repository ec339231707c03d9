/*
 * Base class for the app's screens. onCreate runs loadXml, initView, setListener and initData in
 * that order. Subclasses can therefore rely on the layout existing when views are found, on the
 * views existing when listeners are attached, and on both existing when data loads. keepChecked
 * adds switches whose states persist in preferences.
 */
package com.mivofen.master.master_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.mivofen.master.master_android.utils.SharePreferencesUtiles;

/**
 * 所有页面的基类：依次加载布局、找控件、设监听、取数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadXml();
        initView();
        setListener();
        initData();
    }

    protected abstract void loadXml();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    /** Shows each switch as it was kept, and keeps it under its view's name when it flips. */
    protected void keepChecked(CompoundButton... buttons) {
        for (CompoundButton button : buttons) {
            // The key is the resource entry name of the view's id. A button whose id is not
            // defined in resources makes this lookup throw.
            final String key = getResources().getResourceEntryName(button.getId());
            // The stored value wins, and the button's current state is only the default. The
            // restore happens before the listener is attached, so restoring a state does not write
            // it back to preferences.
            button.setChecked((Boolean) SharePreferencesUtiles.get(this, key, button.isChecked()));
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharePreferencesUtiles.put(BaseActivity.this, key, isChecked);
                }
            });
        }
    }
}

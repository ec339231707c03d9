/*
 * VIP message tab. It only inflates fragment_vip_message, with no views to bind and no data to
 * load.
 */
package com.mivofen.master.master_android.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.mivofen.master.master_android.R;

public class MessageVipFragment extends BaseFragment {
    @Override
    protected View loadXml(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_vip_message, null);
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }
}

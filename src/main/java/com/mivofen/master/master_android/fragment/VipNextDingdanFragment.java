package com.mivofen.master.master_android.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.mivofen.master.master_android.R;

public class VipNextDingdanFragment extends BaseFragment {

    @Override
    protected View loadXml(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_vip_dindan,null);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }
}

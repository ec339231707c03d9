/*
 * First guide page. It only inflates fragment_guide1, with no views to bind and no data to load.
 */
package com.mivofen.master.master_android.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.mivofen.master.master_android.R;

public class GuidePageFragment1 extends BaseFragment {


    @Override
    protected View loadXml(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_guide1, null);
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }

}

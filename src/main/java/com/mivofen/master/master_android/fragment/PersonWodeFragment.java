/*
 * Private user's "my" tab. It only inflates activity_nextvip_my_xinxi, with no views to bind and
 * no data to load.
 */
package com.mivofen.master.master_android.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.mivofen.master.master_android.R;

public class PersonWodeFragment extends BaseFragment {
    @Override
    protected View loadXml(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_nextvip_my_xinxi, null);
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }
}

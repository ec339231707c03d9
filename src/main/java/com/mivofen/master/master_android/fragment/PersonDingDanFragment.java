package com.mivofen.master.master_android.fragment;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A placeholder fragment: loadXml returns null, so it has no view.
 */
public class PersonDingDanFragment extends BaseFragment {
    @Override
    protected View loadXml(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }
}

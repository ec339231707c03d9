/*
 * Supplies no layout of its own: loadXml returns null, and initViews and initData do nothing.
 */
package com.mivofen.master.master_android.fragment;

import android.view.LayoutInflater;
import android.view.View;

public class TeamMessageFragment extends BaseFragment {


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

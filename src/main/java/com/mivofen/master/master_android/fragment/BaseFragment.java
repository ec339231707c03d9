/*
 * Template base for fragments: subclasses inflate a layout in loadXml, then find views and load
 * data once the host activity has been created. onActivityCreated hands getView, which is the view
 * loadXml returned, to initViews and calls initData after that, so initData can rely on the views
 * being set.
 */
package com.mivofen.master.master_android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有碎片的基类：视图放进页面后再找控件、取数据
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the inflater is passed, so subclasses inflate without the parent container.
        return loadXml(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        initData();
    }

    protected abstract View loadXml(LayoutInflater inflater);

    protected abstract void initViews(View view);

    protected abstract void initData();
}

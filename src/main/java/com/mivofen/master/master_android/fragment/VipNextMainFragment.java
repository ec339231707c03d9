/*
 * Main page built on fragment_next_vip_main. initViews does nothing, and initData finds four rows
 * through the hosting activity and then gives each row a click listener. Rows one to three start
 * VipNextMainTongzhiActivity, NextVipZhuangTaiActivity and the chat package's MainActivity, each
 * from the host activity.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.NextVipZhuangTaiActivity;
import com.mivofen.master.master_android.activity.VipNextMainTongzhiActivity;
import com.mivofen.master.master_android.chat.ui.MainActivity;

public class VipNextMainFragment extends BaseFragment {

    /**
     * mLayout1 to mLayout4 map in order to the ids item1_Vip_Next_main through
     * item4_Vip_Next_main.
     */
    private RelativeLayout mLayout1;
    private RelativeLayout mLayout2;
    private RelativeLayout mLayout3;
    private RelativeLayout mLayout4;


    @Override
    protected View loadXml(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_next_vip_main,null);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

        // The rows are looked up in the activity, not in the inflated view, so they resolve only
        // once this layout is part of the activity's view hierarchy. If an id is not found, the
        // setOnClickListener call below it throws.
        mLayout1 = (RelativeLayout) getActivity().findViewById(R.id.item1_Vip_Next_main);
        mLayout2 = (RelativeLayout) getActivity().findViewById(R.id.item2_Vip_Next_main);
        mLayout3 = (RelativeLayout) getActivity().findViewById(R.id.item3_Vip_Next_main);
        mLayout4 = (RelativeLayout) getActivity().findViewById(R.id.item4_Vip_Next_main);

        mLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-argument Intent constructor does the same as the new Intent plus
                // setClass pattern used in the other listeners.
                getActivity().startActivity(new Intent(getActivity(), VipNextMainTongzhiActivity.class));
            }
        });
        mLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), NextVipZhuangTaiActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);

            }
        });
        mLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}

/*
 * Personal page built on fragment_next_vip_main's sibling layout fragment_next_vip_my, where six
 * rows each start one activity when tapped. initViews does nothing, and initData finds the rows
 * through the hosting activity and then attaches a listener to each. Row one opens
 * VipMyXinxiActivity and row three opens VipMyFujinderenActivity. Rows two, four, five and six
 * open the same activities as the matching rows in TeamMyFragment, so a change to those targets
 * affects both pages.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.VipMyXinxiActivity;
import com.mivofen.master.master_android.activity.VipMyFujinderenActivity;
import com.mivofen.master.master_android.activity.VipMySaoyisaoActivity;
import com.mivofen.master.master_android.activity.VipMyTongyongShezhiActivity;
import com.mivofen.master.master_android.activity.VipMyXiaoxiTixinActivity;
import com.mivofen.master.master_android.activity.VipMyYinsiShezhiActivity;

public class VipNextMyFragment extends BaseFragment {

    /**
     * mLayout_1 to mLayout_6 map in order to the ids item1_My_Vip_Next through item6_My_Vip_Next.
     */
    private RelativeLayout mLayout_1;
    private RelativeLayout mLayout_2;
    private RelativeLayout mLayout_3;
    private RelativeLayout mLayout_4;
    private RelativeLayout mLayout_5;
    private RelativeLayout mLayout_6;

    @Override
    protected View loadXml(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_next_vip_my,null);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {



        // The lookups use getActivity().findViewById, so the rows must already be in the
        // activity's view hierarchy when initData runs. An id that is not found leaves its field
        // null, and the matching setOnClickListener call then throws.
        mLayout_1 = (RelativeLayout) getActivity().findViewById(R.id.item1_My_Vip_Next);
        mLayout_2 = (RelativeLayout) getActivity().findViewById(R.id.item2_My_Vip_Next);
        mLayout_3 = (RelativeLayout) getActivity().findViewById(R.id.item3_My_Vip_Next);
        mLayout_4 = (RelativeLayout) getActivity().findViewById(R.id.item4_My_Vip_Next);
        mLayout_5 = (RelativeLayout) getActivity().findViewById(R.id.item5_My_Vip_Next);
        mLayout_6 = (RelativeLayout) getActivity().findViewById(R.id.item6_My_Vip_Next);

        mLayout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each listener builds an explicit intent for one activity class and starts it
                // from the host activity, without asking for a result back.
                Intent intent = new Intent();
                intent.setClass(getActivity(), VipMyXinxiActivity.class);
                getActivity().startActivity(intent);

            }
        });
        mLayout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), VipMyXiaoxiTixinActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mLayout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Row three goes to VipMyFujinderenActivity, where TeamMyFragment's third row goes
                // to WaterWaveActivity.
                intent.setClass(getActivity(), VipMyFujinderenActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mLayout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), VipMySaoyisaoActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mLayout_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), VipMyYinsiShezhiActivity.class);
                getActivity().startActivity(intent);
            }
        });
        mLayout_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Row six opens the same general settings activity as TeamMyFragment's sixth row.
                intent.setClass(getActivity(), VipMyTongyongShezhiActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
}

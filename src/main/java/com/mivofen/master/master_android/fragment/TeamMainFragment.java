/*
 * Team home page built on fragment_team_main, where four rows each start a different activity when
 * tapped. initViews finds the rows and initData attaches their click listeners, so initViews must
 * run first or every setOnClickListener call hits a null field. The rows are found through the
 * hosting activity rather than through the view that initViews receives.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.QiangdanActivity;
import com.mivofen.master.master_android.activity.TeamAnZhuangTongZhiActivity;
import com.mivofen.master.master_android.activity.TeamJinXingDingDanActivity;
import com.mivofen.master.master_android.chat.ui.MainActivity;

public class TeamMainFragment extends BaseFragment {

    private RelativeLayout relative_team_anzhuangtongzhi;
    private RelativeLayout relative_team_zhuangtaichakan;
    private RelativeLayout relative_team_lianxiren;
    private RelativeLayout relative_team_qiangdan;

    @Override
    protected View loadXml(LayoutInflater inflater) {

        return inflater.inflate(R.layout.fragment_team_main,null);
    }

    @Override
    protected void initViews(View view) {

        // The lookups use getActivity().findViewById, so they succeed only if these rows are
        // already in the activity's view hierarchy when initViews runs. Any id that is not found
        // leaves its field null.
        relative_team_anzhuangtongzhi = (RelativeLayout) getActivity().findViewById(R.id.relative_team_anzhuangtongzhi);
        relative_team_zhuangtaichakan = (RelativeLayout) getActivity().findViewById(R.id.relative_team_zhuangtaichakan);
        relative_team_lianxiren= (RelativeLayout) getActivity().findViewById(R.id.relative_team_lianxiren);
        relative_team_qiangdan= (RelativeLayout) getActivity().findViewById(R.id.relative_team_qiangdan);

    }

    @Override
    protected void initData() {

        relative_team_anzhuangtongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each listener builds an explicit intent for one activity class and starts it
                // from the host activity, without asking for a result back.
                Intent intent = new Intent();
                intent.setClass(getActivity(), TeamAnZhuangTongZhiActivity.class);
                getActivity().startActivity(intent);
            }
        });
        relative_team_zhuangtaichakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The zhuangtaichakan row opens TeamJinXingDingDanActivity.
                intent.setClass(getActivity(), TeamJinXingDingDanActivity.class);
                getActivity().startActivity(intent);
            }
        });
        relative_team_qiangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), QiangdanActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // This row opens the MainActivity imported from the chat.ui package.
        relative_team_lianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
}

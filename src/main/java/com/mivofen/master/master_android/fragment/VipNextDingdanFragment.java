package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.JutiJinduActivity;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.VipDingdanBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class VipNextDingdanFragment extends BaseFragment {
    private ArrayList<VipDingdanBean.ResultBean> mDatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;

    @Override
    protected View loadXml(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_vip_dindan,null);
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fragment_Dingdan);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        String id = (String) SharePreferencesUtiles.get(getActivity(), "user_id", "");
        OkHttpUtils.get().url(Url_Register.URL_NEXTVIP_DINGDAN + id + "/p/1/")
                .build().execute(new Callback<VipDingdanBean>() {
            @Override
            public VipDingdanBean parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, VipDingdanBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(VipDingdanBean response, int i) {
                mDatas = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();
                if (mDatas != null) {
                    mAdapter = new MyRecyclerViewAdapter<VipDingdanBean.ResultBean>(getActivity(), R.layout.item_recycler_dingdan, mDatas) {
                        @Override
                        public void convert(MyViewHolder holder, final VipDingdanBean.ResultBean resultBean) {
                            holder.setText(R.id.text_Dingdan_dingDanNum, resultBean.getOrders_num());
                            holder.setText(R.id.text_Dingdan_province, resultBean.getProvince());
                            holder.setText(R.id.text_Dingdan_city, resultBean.getCity());
                            holder.setText(R.id.text_Dingdan_Content, resultBean.getContent());
                            if (resultBean.getStatus().equals("1")) {
                                holder.setText(R.id.text_Dingdan_status, "未接单").setTextColor(R.id.text_Dingdan_status, Color.rgb(181, 181, 181));
                            }
                            if (resultBean.getStatus().equals("2")) {
                                holder.setText(R.id.text_Dingdan_status, "已指定").setTextColor(R.id.text_Dingdan_status, Color.rgb(179, 204, 52));
                            }
                            if (resultBean.getStatus().equals("3")) {
                                holder.setText(R.id.text_Dingdan_status, "进行中").setTextColor(R.id.text_Dingdan_status, Color.rgb(243, 127, 93));
                            }
                            if (resultBean.getStatus().equals("4")) {
                                holder.setText(R.id.text_Dingdan_status, "已完成").setTextColor(R.id.text_Dingdan_status, Color.rgb(97, 187, 70));
                            }
                            if (resultBean.getStatus().equals("5")) {
                                holder.setText(R.id.text_Dingdan_status, "已评价").setTextColor(R.id.text_Dingdan_status, Color.rgb(252, 183, 41));
                            }
                            holder.setOnClickListener(R.id.relative_jindu_chakan, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), JutiJinduActivity.class);
                                    intent.putExtra("id", resultBean.getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        });
    }
}

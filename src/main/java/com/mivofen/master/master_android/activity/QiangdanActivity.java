/*
 * Lists orders that can be grabbed and opens a detail screen for the one tapped. initView gives
 * the RecyclerView a vertical linear layout, and initData then fetches the list with a GET whose
 * path contains the stored user id. The reply's result list feeds an anonymous
 * MyRecyclerViewAdapter, which fills each item_recycler_dingdan row through convert. The adapter
 * is created and attached only after a usable reply, so the list stays empty until then, and also
 * after a failed reply.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.TeamDinDanListBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 抢单:未接的订单
 */
public class QiangdanActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It is the reply's result list itself, cast and not
     * copied.
     */
    private ArrayList<TeamDinDanListBean.ResultBean> mDatas;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_qiangdan);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_qiangdan);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        String userId = (String) SharePreferencesUtiles.get(this, "user_id", "");
        // The path is built by joining strings: a user id of 42 gives URL_WEIJIEDAN +
        // "1/userId/42", and an empty id leaves the path ending in "/userId/".
        OkHttpUtils.get()
                .url(Url_Register.URL_WEIJIEDAN + "1/userId/" + userId)
                .build()
                .execute(new Callback<TeamDinDanListBean>() {
                    @Override
                    public TeamDinDanListBean parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), TeamDinDanListBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(TeamDinDanListBean response, int id) {
                        // The cast requires getResult() to return an ArrayList at run time. The
                        // list is read before the code is checked, so a missing list and a
                        // non-success code lead to the same toast.
                        mDatas = (ArrayList<TeamDinDanListBean.ResultBean>) response.getResult();
                        // A null list, or any code other than "0000", ends here with a toast and
                        // no adapter. An empty but non-null list still builds an adapter, which
                        // shows zero rows.
                        if (mDatas == null || !response.getCode().equals("0000")) {
                            ToastUtils.showShort("暂时没有可抢的订单");
                            return;
                        }
                        // convert runs on every bind, including when a recycled holder is reused.
                        // Every text, colour and listener in the row is therefore set again for
                        // the bean now shown.
                        mAdapter = new MyRecyclerViewAdapter<TeamDinDanListBean.ResultBean>(QiangdanActivity.this, R.layout.item_recycler_dingdan, mDatas) {
                            @Override
                            public void convert(MyViewHolder holder, final TeamDinDanListBean.ResultBean resultBean) {
                                // The action label in the shared row layout is overwritten with
                                // the grab text. The status is fixed to the not-taken text, drawn
                                // in light grey (181, 181, 181).
                                holder.setText(R.id.text_chakanjindu, "抢单");
                                holder.setText(R.id.text_Dingdan_dingDanNum, resultBean.getOrders_num())
                                        .setText(R.id.text_Dingdan_province, resultBean.getProvince())
                                        .setText(R.id.text_Dingdan_city, resultBean.getCity())
                                        .setText(R.id.text_Dingdan_Content, resultBean.getContent())
                                        .setText(R.id.text_Dingdan_status, "未接单").setTextColor(R.id.text_Dingdan_status, Color.rgb(181, 181, 181));
                                // Each bind creates one listener that captures that row's bean. A
                                // tap on the whole row or on relative_jindu_chakan opens
                                // TeamRenWuXiangQingActivity with that bean's id under "order_id".
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(QiangdanActivity.this, TeamRenWuXiangQingActivity.class);
                                        intent.putExtra("order_id", resultBean.getId());
                                        startActivity(intent);
                                    }
                                };
                                holder.itemView.setOnClickListener(listener);
                                holder.setOnClickListener(R.id.relative_jindu_chakan, listener);
                            }
                        };
                        // Attaching replaces any earlier adapter; this happens once per successful
                        // reply.
                        mRecyclerView.setAdapter(mAdapter);
                    }
                });
    }
}

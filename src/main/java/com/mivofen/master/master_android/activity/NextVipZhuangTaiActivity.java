/*
 * Shows the logged-in user's orders with status 3 from the backend's underList endpoint as a
 * scrolling list. initView sets up a RecyclerView inside an NsRefreshLayout. initData reads
 * user_id from shared preferences, requests page 1 and parses the JSON reply with Gson. On code
 * "0000" it builds an adapter that binds each order to a row marked "进行中". The pull-to-refresh and
 * load-more callbacks only close their indicators after one second and never request data again.
 */
package com.mivofen.master.master_android.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.VipDingdanBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class NextVipZhuangTaiActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutListener {
    private RecyclerView mRecyclerView;
    private NsRefreshLayout mRefreshLayout;
    /**
     * Starts as an empty list, but onResponse replaces it with the parsed result, so it holds null
     * after a reply that carries no result.
     */
    private ArrayList<VipDingdanBean.ResultBean> mDatas=new ArrayList<>();
    private MyRecyclerViewAdapter mAdapter;

    @Override
    protected void loadXml() {
        // Has to come before setContentView, because Android rejects window features requested
        // after the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nextvip_main_zhuangtai);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_vipNext_zhuangtai);
        mRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_vipNext_zhuangtai);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes won't alter its own size, so it can skip a full
        // layout pass when rows change.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    protected void initData() {
        // When no user_id is stored, the default "" is used and the request is still sent.
        String id = (String) SharePreferencesUtiles.get(NextVipZhuangTaiActivity.this, "user_id","");
        OkHttpUtils
                .get()
                .url("https://www.app-backend.example/index.php/Home/Orders/underList/userId/" + id + "/status/3/p/1/")
                .build()
                .execute(new Callback<VipDingdanBean>() {
                    @Override
                    public VipDingdanBean parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as one string before Gson maps it onto
                        // VipDingdanBean; an exception thrown here goes to onError instead of
                        // onResponse.
                        String string = response.body().string();
                        Gson g = new Gson();
                        VipDingdanBean user = g.fromJson(string, VipDingdanBean.class);
                        return user;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(VipDingdanBean response, int id) {
                        // Reassigned before the check below, so after a reply with no result the
                        // field holds null.
                        mDatas = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();
                        // An adapter is built only when both hold, a non-null list and code
                        // "0000"; any other reply leaves the screen unchanged.
                        if (mDatas != null && response.getCode().equals("0000")) {
                            ToastUtils.showShort("成功");
                            // Each successful reply creates a new adapter that replaces the
                            // previous one, so the list shows exactly this reply's rows.
                            mAdapter = new MyRecyclerViewAdapter<VipDingdanBean.ResultBean>(NextVipZhuangTaiActivity.this, R.layout.item_recycler_dingdan, mDatas) {
                                @Override
                                public void convert(MyViewHolder holder, VipDingdanBean.ResultBean resultBean) {
                                    holder.setText(R.id.text_Dingdan_dingDanNum, resultBean.getOrders_num());
                                    holder.setText(R.id.text_Dingdan_province, resultBean.getProvince());
                                    holder.setText(R.id.text_Dingdan_city, resultBean.getCity());
                                    holder.setText(R.id.text_Dingdan_Content, resultBean.getContent());
                                    // Every row gets the same fixed label in orange (243, 127,
                                    // 93), since the request already filters on status 3.
                                    holder.setText(R.id.text_Dingdan_status, "进行中").setTextColor(R.id.text_Dingdan_status, Color.rgb(243, 127, 93));
                                }
                            };
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The 1000 ms delay keeps the indicator visible briefly; nothing is reloaded, so the list
        // keeps what initData fetched.
        mRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshLayout.finishPullRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Same one-second delay for the bottom indicator; this screen only ever requests page 1.
        mRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshLayout.finishPullLoad();
            }
        }, 1000);
    }
}

/*
 * Lets the user pick a store from a list and hands the choice back to the screen that opened this
 * one. initData checks connectivity through EaseCommonUtils and, when online, loads page 1 of the
 * store list, parses it with Gson, and builds an adapter whose rows show name, phone and address.
 * Tapping a row puts the store's name and id in an Intent, sets result code 2 and finishes. The
 * pull gestures only close their indicators after a delay and never reload data.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.VipDianpuListBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class VipZaixianXiaDanActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutListener{
    private RecyclerView mRecyclerView;
    /**
     * Null until the first response arrives, then the server's result list, which may itself be
     * null.
     */
    private ArrayList<VipDianpuListBean.ResultBean> mDatas;
    private MyRecyclerViewAdapter mAdapter;
    private NsRefreshLayout refreshLayout;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_zaixianxiadan);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_dianpuXiaDan);
        refreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_zaixianXiadan);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        // Registers this activity for onRefresh and onLoadMore; no controller is set on the
        // layout.
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    protected void initData() {
        // When offline, the request is skipped and only a toast appears. The pull gestures below
        // do not reload, so the list stays empty.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            String id = (String) SharePreferencesUtiles.get(VipZaixianXiaDanActivity.this, "user_id", "");
            OkHttpUtils
                    .get()
                    .url("https://api.service-host.example/index.php/Home/Store/storeList/userId/" + id + "/p/1")
                    .build()
                    .execute(new Callback<VipDianpuListBean>() {
                        @Override
                        public VipDianpuListBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            VipDianpuListBean user =new Gson().fromJson(string,VipDianpuListBean.class);
                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(VipDianpuListBean response, int id) {
                            // Both checks read the same code. "2003" only shows a toast and leaves
                            // the list empty, while the success branch also needs a non-null list.
                            String mCode = response.getCode();
                            mDatas = (ArrayList<VipDianpuListBean.ResultBean>)response.getResult();
                            if (mCode.equals("2003")) {
                                ToastUtils.showShort("对不起,没有公司");
                            }
                            if (mDatas != null && mCode.equals("0000")) {
                                ToastUtils.showShort("成功");
                                // A new adapter is built per response, over the list just
                                // received.
                                mAdapter = new MyRecyclerViewAdapter<VipDianpuListBean.ResultBean>(VipZaixianXiaDanActivity.this, R.layout.item_recycler_zaixianxiadan, mDatas) {
                                    @Override
                                    public void convert(MyViewHolder holder, final VipDianpuListBean.ResultBean resultBean) {
                                        holder.setText(R.id.text_dianPuXiaDan_Name, resultBean.getName());
                                        // setText returns the holder, which lets phone and address
                                        // be set in one chained call.
                                        holder.setText(R.id.text_dianPuXiaDan_phoneNum, resultBean.getPhone())
                                                .setText(R.id.text_dianPuXiaDan_Address, resultBean.getAddress());
                                        holder.setOnClickListener(R.id.relative_dianPuxiaDan, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // This Intent has no target and only carries the
                                                // result back; the caller reads "name" and
                                                // "store_id" from it.
                                                Intent s = new Intent();
                                                s.putExtra("name", resultBean.getName());

                                                s.putExtra("store_id", resultBean.getId());
                                                // Result code 2 is used instead of RESULT_OK (-1),
                                                // so the caller must test for 2 to accept the store.
                                                // finish right after hands control back to it.
                                                setResult(2,s);
                                                finish();
                                            }
                                        });
                                    }
                                };
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Both gestures only hide their indicator after 1500 ms. No request is sent, so the list
        // is neither reloaded nor extended.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishPullRefresh();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // Same 1500 ms delay as onRefresh; page 1 stays the only page this screen requests.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishPullLoad();
            }
        }, 1500);
    }
}

/*
 * Lists the signed-in user's orders with status 3, labelled in progress, in a pull-to-refresh
 * RecyclerView, and pages through them. refresh fetches page 1 and builds a fresh adapter over the
 * result. onLoadMore fetches page p and appends it to mDatas, and p is advanced only when a page
 * comes back non-null. Both paths share mDatas, mAdapter and p, so load-more depends on refresh
 * having produced an adapter first. Tapping an item opens JutiJinduActivity with that order's id.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.VipDingdanBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 此页面用来实现显示vip会员查询功能,显示进行中的订单
 */
public class VipChaXunActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutListener {
    private RecyclerView mRecyclerView;

    private NsRefreshLayout mNsRefreshLayout;


    private MyRecyclerViewAdapter mAdapter;

    /**
     * The adapter's backing list. refresh replaces it with the page-1 result, which may be null,
     * and load-more appends each new page to it.
     */
    private ArrayList<VipDingdanBean.ResultBean> mDatas = new ArrayList<>();
    /**
     * Holds only the latest page returned by load-more, before it is appended to mDatas.
     */
    ArrayList<VipDingdanBean.ResultBean> mResultBeen = new ArrayList<>();

    //下一次加载更多时请求的页码
    private int p = 2;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_main_chaxun);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_Jindu);
        mNsRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_Jindu_shuaxin);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item changes are treated as not changing the RecyclerView's own size, so it can skip
        // measuring itself again when rows are added.
        mRecyclerView.setHasFixedSize(true);

    }

    @Override
    protected void setListener() {
        mNsRefreshLayout.setRefreshLayoutListener(this);

    }

    /**
     * Runs refresh once, so the first page shows without the user having to pull.
     */
    @Override
    protected void initData() {
        //首先刷新一次数据
        refresh();
    }

    /**
     * 请求第一页数据并覆盖当前列表
     * 在下拉刷新里面,只用调用这个refresh()就行,因为已经覆盖了数据
     */
    private void refresh() {
        // Without a network, the toast is the only effect; the current list and adapter are left
        // as they are.
        if (!EaseCommonUtils.isNetWorkConnected(VipChaXunActivity.this)) {
            Toast.makeText(VipChaXunActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            String id = (String) SharePreferencesUtiles.get(VipChaXunActivity.this, "user_id", "");
            // User id, page 1 and status 3 are placed as path segments of the URL. An empty stored
            // id still builds a URL, with an empty userId segment.
            OkHttpUtils.get()
                    .url("https://www.service-host.example/index.php/Home/Orders/managerList/userId/" + id + "/p/1/status/3")
                    .build()
                    .execute(new Callback<VipDingdanBean>() {
                        @Override
                        public VipDingdanBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();

                            Gson gson = new Gson();
                            VipDingdanBean user = gson.fromJson(string, VipDingdanBean.class);


                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(final VipDingdanBean response, int id) {

                            // The cast assumes getResult returns an ArrayList; a null result is
                            // handled further down.
                            mDatas = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();

                            if (mDatas != null) {
                                // A new adapter is built on every successful refresh instead of
                                // updating the old one, so the list is rebuilt from page 1 alone.
                                mAdapter = new MyRecyclerViewAdapter<VipDingdanBean.ResultBean>(VipChaXunActivity.this, R.layout.item_recycler_dingdan, mDatas) {

                                    @Override
                                    public void convert(MyViewHolder holder, final VipDingdanBean.ResultBean resultBean) {

                                        holder
                                                .setText(R.id.text_Dingdan_dingDanNum, resultBean.getOrders_num())
                                                .setText(R.id.text_Dingdan_province, resultBean.getProvince())
                                                .setText(R.id.text_Dingdan_city, resultBean.getCity())
                                                .setText(R.id.text_Dingdan_Content, resultBean.getContent())
                                                .setText(R.id.text_Dingdan_status, "进行中")
                                                .setTextColor(R.id.text_Dingdan_status, Color.rgb(0xf3, 0x7f, 0x5d));


                                        // Each bound row captures its own resultBean, so a click
                                        // sends that row's order id as the "id" extra.
                                        holder.setOnClickListener(R.id.relative_jindu_chakan, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(VipChaXunActivity.this, JutiJinduActivity.class);
                                                intent.putExtra("id", resultBean.getId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                };
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                            // A null result removes the adapter from the RecyclerView and tells
                            // the user there is no such data. mDatas is now null, which makes the
                            // next load-more call refresh instead of appending.
                            if (mDatas == null) {
                                mRecyclerView.setAdapter(null);
                                ToastUtils.showShort("您没有该类数据");
                            }
                        }
                    });
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        //延迟线程 调用refresh此方法来更新数据
        //下拉刷新后,下一次加载更多从第二页开始; p = 2;
        mNsRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();

                p = 2;

                //用完了,关闭刷新状态
                mNsRefreshLayout.finishPullRefresh();
            }
        }, 1000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        //将数据请求到完成后,
        //将mResultBeen获取参数, 并在不为空的情况下,将mResultBeen数据addAll到我们的mDatas数据集
        mNsRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //第一页还没有加载出来时,先加载第一页
                if (mAdapter == null || mDatas == null) {
                    refresh();
                    mNsRefreshLayout.finishPullLoad();
                    return;
                }
                if (!EaseCommonUtils.isNetWorkConnected(VipChaXunActivity.this)) {
                    Toast.makeText(VipChaXunActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    mNsRefreshLayout.finishPullLoad();
                } else {
                    // Same request as refresh but for page p. Right after a refresh p is 2, so the
                    // first load-more asks for page 2 and the next one for page 3.
                    String id = (String) SharePreferencesUtiles.get(VipChaXunActivity.this, "user_id", "");
                    OkHttpUtils.get()
                            .url("https://www.service-host.example/index.php/Home/Orders/managerList/userId/" + id + "/p/" + p + "/status/3")
                            .build()
                            .execute(new Callback<VipDingdanBean>() {
                                @Override
                                public VipDingdanBean parseNetworkResponse(Response response, int id) throws Exception {
                                    String string = response.body().string();

                                    Gson gson = new Gson();
                                    VipDingdanBean user = gson.fromJson(string, VipDingdanBean.class);


                                    return user;
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("加载失败");
                                }

                                @Override
                                public void onResponse(final VipDingdanBean response, int id) {

                                    mResultBeen = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();
                                    // p advances only on a non-null page. After a failed or empty
                                    // page, the next load-more asks for the same page number
                                    // again.
                                    if (mResultBeen != null) {
                                        p++;
                                        mDatas.addAll(mResultBeen);
                                        // setDatas receives the same mDatas list, which now holds
                                        // earlier pages plus this one. For example, 10 rows from
                                        // page 1 plus 10 from this page makes 20.
                                        mAdapter.setDatas(mDatas);

                                    }
                                    if (mResultBeen == null) {

                                        ToastUtils.showShort("您没有该类数据了");
                                    }
                                }
                            });

                    //用完了,关闭刷新状态
                    mNsRefreshLayout.finishPullLoad();
                }

            }
        }, 1000);
    }

}

/*
 * Lists the user's orders fetched with status 4 and lets each row open VipFabiaoPingjiaActivity or
 * VipTousuActivity for that order. refresh loads page 1 and rebuilds the adapter, while
 * pull-to-load fetches page p and appends it to mDatas, which the adapter was built over. p is the
 * next page to ask for and is reset to 2 after each pull refresh. The activity is both controller
 * and listener of the NsRefreshLayout. onLoadMore falls back to refresh while no first page is on
 * screen, so page 1 comes before any appended page.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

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

public class VipPingjiaActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {
    private RecyclerView mRecyclerView;
    private NsRefreshLayout mRefreshLayout;
    /**
     * Holds every row shown. It is replaced by page 1 in refresh, set to null when the server
     * sends no result, and grown by addAll in onLoadMore. A null here is what tells onLoadMore to
     * reload page 1.
     */
    private ArrayList<VipDingdanBean.ResultBean> mDatas = new ArrayList<>();
    private MyRecyclerViewAdapter mAdapter;
    private Button mButton_tousu;
    private Button mButton_pingjia;
    /**
     * Holds only the most recently loaded extra page, just before it is appended to mDatas.
     */
    ArrayList<VipDingdanBean.ResultBean> mResultBeen = new ArrayList<>();
    /**
     * Next page for load-more, starting at 2 because refresh always fetches page 1. Example: after
     * a refresh p is 2, so a successful load-more asks for page 2 and leaves p at 3.
     */
    private int p = 2;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_main_pinjia);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_Pinjia);
        mRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_pinjia_shuaxin);
        // Both roles are needed. The controller answers whether pull refresh and pull load are
        // enabled, and the listener receives onRefresh and onLoadMore.
        mRefreshLayout.setRefreshLayoutController(this);
        mRefreshLayout.setRefreshLayoutListener(this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The first page goes through the same path as a pull refresh, so both build the list the
        // same way.
        refresh();
    }

    private void refresh() {
        String id = (String) SharePreferencesUtiles.get(VipPingjiaActivity.this, "user_id", "");
        // Always page 1 with status 4. Later pages come only from onLoadMore, which uses the same
        // path with page p.
        OkHttpUtils
                .get()
                .url("https://api.service-host.example/index.php/Home/Orders/managerList/userId/" + id + "/p/1/status/4")
                .build()
                .execute(new Callback<VipDingdanBean>() {
                    @Override
                    public VipDingdanBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        VipDingdanBean user = new Gson().fromJson(string, VipDingdanBean.class);
                        return user;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("失败");
                    }

                    @Override
                    public void onResponse(VipDingdanBean response, int id) {
                        String s = response.getCode();
                        // mDatas is overwritten whatever the code, so a response with no result
                        // sets it to null, and onLoadMore relies on that null.
                        mDatas = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();
                        // Only a non-null list with code "0000" gets a new adapter. It replaces
                        // any earlier adapter, dropping rows that onLoadMore had appended.
                        if (mDatas != null && s.equals("0000")) {
                            ToastUtils.showShort("成功");
                            mAdapter = new MyRecyclerViewAdapter<VipDingdanBean.ResultBean>(VipPingjiaActivity.this, R.layout.item_recyclerview_dingdan_pingjia, mDatas) {
                                @Override
                                public void convert(MyViewHolder holder, final VipDingdanBean.ResultBean resultBean) {
                                    holder.setText(R.id.text_PingJia_dingdanNum, resultBean.getOrders_num());
                                    holder.setText(R.id.text_PingJia_Privnce, resultBean.getProvince());
                                    holder.setText(R.id.text_PingJia_city, resultBean.getCity());
                                    holder.setText(R.id.text_PingJia_Content, resultBean.getContent());
                                    // resultBean is final so these click handlers can capture it.
                                    // Both buttons pass the same three extras; VipTousuActivity
                                    // reads back "num", "team" and "id".
                                    holder.setOnClickListener(R.id.button_pingjia, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(VipPingjiaActivity.this, VipFabiaoPingjiaActivity.class);
                                            intent.putExtra("num", resultBean.getOrders_num());
                                            intent.putExtra("team", resultBean.getTeam_id());
                                            intent.putExtra("id", resultBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                    holder.setOnClickListener(R.id.button_tousu, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(VipPingjiaActivity.this, VipTousuActivity.class);
                                            intent.putExtra("num", resultBean.getOrders_num());
                                            intent.putExtra("team", resultBean.getTeam_id());
                                            intent.putExtra("id", resultBean.getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Checked apart from the success branch. If code "2002" arrives with a
                        // null result, both this toast and the no-data toast below appear.
                        if (s.equals("2002")) {
                            ToastUtils.showShort("失败");
                        }
                        // Clearing the adapter takes the old rows off screen, and mDatas stays
                        // null so the next load-more reloads page 1.
                        if (mDatas == null) {
                            mRecyclerView.setAdapter(null);
                            ToastUtils.showShort("您没有该类数据");
                        }
                    }
                });
    }

    /**
     * Returning true from both controller methods turns on pull-to-refresh and pull-to-load.
     */
    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public boolean isPullLoadEnable() {
        return true;
    }

    @Override
    public void onRefresh() {
        // The request goes out 1000 ms after the gesture. finishPullRefresh runs right after
        // sending, not when the response arrives.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
                // Reset to 2 because refresh rebuilds mDatas from page 1, so the next load-more
                // must ask for page 2 again.
                p = 2;
                mRefreshLayout.finishPullRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //第一页还没有加载出来时,先加载第一页
                if (mAdapter == null || mDatas == null) {
                    refresh();
                    mRefreshLayout.finishPullLoad();
                    return;
                }
                String id = (String) SharePreferencesUtiles.get(VipPingjiaActivity.this, "user_id", "");
                // Asks for page p with the same status filter as refresh. p is read when the URL
                // is built and moves on only after a non-null page returns.
                OkHttpUtils
                        .get()
                        .url("https://api.service-host.example/index.php/Home/Orders/managerList/userId/" + id + "/p/" + p + "/status/4")
                        .build()
                        .execute(new Callback<VipDingdanBean>() {
                            @Override
                            public VipDingdanBean parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();
                                VipDingdanBean user = new Gson().fromJson(string, VipDingdanBean.class);
                                return user;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("失败");
                            }

                            @Override
                            public void onResponse(VipDingdanBean response, int id) {
                                // The response code is not checked here; a non-null result list is
                                // the only condition for appending.
                                mResultBeen = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();
                                if (mResultBeen != null) {
                                    // p moves on only for a non-null page, so after an error or a
                                    // null result the next load-more asks for the same page again.
                                    p++;
                                    mDatas.addAll(mResultBeen);
                                    // mDatas is normally the same list passed to the adapter's
                                    // constructor, so setDatas receives the grown list. For
                                    // example, 10 rows plus a 10-row page 2 gives 20 rows.
                                    mAdapter.setDatas(mDatas);
                                } else {
                                    ToastUtils.showShort("您没有该类数据了");
                                }
                            }
                        });
                // Runs as soon as the request is queued, so the load indicator closes before the
                // page arrives.
                mRefreshLayout.finishPullLoad();
            }
        }, 1000);
    }
}

/*
 * Shows the logged-in user's store list in a RecyclerView inside an NsRefreshLayout, fetched page
 * by page from the storeList endpoint. refresh() always requests page 1, builds a fresh adapter
 * and replaces mDatas. A pull to load more requests page p, appends the rows to mDatas and
 * advances p. Both pull gestures wait 1000 ms before running, and tapping a row opens the store
 * detail screen with that store's id.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

/**
 * 店铺
 */
public class VipDianpuActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {

    private NsRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Next page for load-more. refresh() always fetches page 1, so this starts at 2 and is set
     * back to 2 after each pull refresh.
     */
    private int p = 2;
    /**
     * Both isPullRefreshEnable and isPullLoadEnable return this flag, and nothing in this class
     * changes it, so both gestures stay enabled.
     */
    private boolean loadMoreEnable = true;
    /**
     * Rows bound to the adapter. refresh() replaces this with the page-1 list, which can be null,
     * and load-more appends to it.
     */
    ArrayList<VipDianpuListBean.ResultBean> mDatas = new ArrayList<>();
    /**
     * Holds only the latest load-more page until it is appended to mDatas.
     */
    ArrayList<VipDianpuListBean.ResultBean> mResultBeen = new ArrayList<>();

    @Override
    protected void loadXml() {
        // A window feature has to be requested before setContentView, so this order must stay.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_main_dianpu);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_dianpu);
        refreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_test);
        // The layout manager is attached here, before any adapter arrives from the first response.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //RecycleView每一次变化性能有较大幅度提高, 滚动效率高
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        refreshLayout.setRefreshLayoutListener(this);
        // The listener receives onRefresh/onLoadMore and the controller tells the layout whether
        // each gesture is allowed; this activity is both.
        refreshLayout.setRefreshLayoutController(this);
    }

    @Override
    protected void initData() {
        // The first page is requested as soon as the screen opens.
        refresh();
    }

    private void refresh() {
        // When offline, only a toast is shown and no request is sent, so the current list stays as
        // it is.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            String id = (String) SharePreferencesUtiles.get(this, "user_id", "");
            // The stored user id and the fixed page 1 form the URL path; the page number goes in
            // the path, not as a query parameter.
            OkHttpUtils.get()
                    .url("https://www.api-host.example/index.php/Home/Store/storeList" +
                            "/userId/" + id + "/p/1")
                    .build()
                    .execute(new Callback<VipDianpuListBean>() {
                        @Override
                        public VipDianpuListBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            // Gson maps the whole body onto VipDianpuListBean, and onResponse gets
                            // that bean.
                            VipDianpuListBean user = new Gson().fromJson(string, VipDianpuListBean.class);
                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request only shows a toast and leaves the list and adapter
                            // unchanged.
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(VipDianpuListBean response, int id) {
                            String mCode = response.getCode();
                            // The cast works only if getResult() returns an ArrayList. The list is
                            // taken before the code is checked.
                            mDatas = (ArrayList<VipDianpuListBean.ResultBean>) response.getResult();
                            // Code 2003 only adds a toast; the null checks below still decide what
                            // happens to the list.
                            if (mCode.equals("2003")) {
                                ToastUtils.showShort("对不起,没有公司");
                            }
                            if (mDatas!=null){
                                // A new adapter is built only for a non-null result with code
                                // 0000; any other code with data leaves the previous adapter in
                                // place.
                                if (mCode.equals("0000")) {
                                    ToastUtils.showShort("成功");
                                    mAdapter = new MyRecyclerViewAdapter<VipDianpuListBean.ResultBean>(VipDianpuActivity.this, R.layout.item_recycler_dianpu, mDatas) {
                                        @Override
                                        public void convert(MyViewHolder holder, final VipDianpuListBean.ResultBean resultBean) {
                                            holder.setText(R.id.text_dianPuList_item1, resultBean.getName());
                                            holder.setText(R.id.text_dianPuList_item2, resultBean.getPhone());
                                            holder.setText(R.id.text_dianPuList_item3, resultBean.getAddress());
                                            // Each row passes its own store id to the detail
                                            // screen under the extra key "id".
                                            holder.setOnClickListener(R.id.relative_dianPuItem, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String s = resultBean.getId();
                                                    Intent intent = new Intent(VipDianpuActivity.this, VipMainDianpuXiangqingActivity.class);
                                                    intent.putExtra("id",s);

                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    };
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }if (mDatas==null){
                                mRecyclerView.setAdapter(null);
                                ToastUtils.showShort("您没有该类数据");
                            }
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // The work runs 1000 ms after the pull, posted through the refresh layout's view.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
               refresh();
                // refresh() only queues page 1, so p is reset and the pull indicator is closed at
                // once, before the reply arrives.
                p = 2;
                refreshLayout.finishPullRefresh();
            }
        }, 1000);
    }
    @Override
    public void onLoadMore() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //第一页还没有加载出来时,先加载第一页
                if (mAdapter == null || mDatas == null) {
                    refresh();
                    refreshLayout.finishPullLoad();
                    return;
                }
                if (!EaseCommonUtils.isNetWorkConnected(VipDianpuActivity.this)) {
                    Toast.makeText(VipDianpuActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    refreshLayout.finishPullLoad();
                } else {
                    String id = (String) SharePreferencesUtiles.get(VipDianpuActivity.this, "user_id", "");
                    Log.e("XXXXXXXXXXXXXXXXXXXXXXX", "id==============:::"+ id);
                    Log.e("XXXXXXXXXXXXXXXXXXXXXXX", "url=============:::"+"https://www.api-host.example/index.php/Home/Store/storeList" +
                            "/userId/" + id + "/p/" + p);
                    OkHttpUtils.get()
                            .url("https://www.api-host.example/index.php/Home/Store/storeList" +
                                    "/userId/" + id + "/p/" + p)
                            .build()
                            .execute(new Callback<VipDianpuListBean>() {
                                @Override
                                public VipDianpuListBean parseNetworkResponse(Response response, int id) throws Exception {
                                    String string = response.body().string();
                                    VipDianpuListBean user = new Gson().fromJson(string, VipDianpuListBean.class);
                                    return user;
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("加载失败");
                                }

                                @Override
                                public void onResponse(VipDianpuListBean response, int id) {
                                    // Example: page 1 loaded and p = 2; a non-null page 2 is
                                    // appended and p becomes 3, so the next pull asks for page 3.
                                    // A null result keeps p, so the same page is asked for again.
                                    mResultBeen = (ArrayList<VipDianpuListBean.ResultBean>) response.getResult();
                                    if (mResultBeen!=null) {
                                        p++;
                                        mDatas.addAll(mResultBeen);
                                        // The grown list is handed back to the adapter to redraw.
                                        mAdapter.setDatas(mDatas);
                                    }else {
                                        ToastUtils.showShort("您没有该类数据了");
                                    }
                                }
                            });
                    // The load indicator closes as soon as the request is queued, without waiting
                    // for its result.
                    refreshLayout.finishPullLoad();
                }

            }
        }, 1000);
    }

    @Override
    public boolean isPullRefreshEnable() {
        // Pull refresh reads the same flag as pull load.
        return loadMoreEnable;
    }

    @Override
    public boolean isPullLoadEnable() {
        return loadMoreEnable;
    }

}

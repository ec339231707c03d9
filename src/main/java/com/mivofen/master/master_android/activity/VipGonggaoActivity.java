/*
 * Lists the current user's notices in a RecyclerView inside an NsRefreshLayout and opens a screen
 * for adding a new one. refresh() fetches page 1 from the getNoticeByBossId endpoint and builds
 * the adapter. A pull to load more, 1500 ms later, fetches page p, appends it to mDatas and
 * advances p. Each row shows a formatted time, title and content, and tapping it opens the notice
 * detail screen with the notice id and formatted time.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.GonggaoListBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.TimeUtils;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布 、查看公告
 */
public class VipGonggaoActivity extends BaseActivity {

    private NsRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView mImageView;
    private LinearLayoutManager mManager;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Rows shown by the adapter; replaced by the page-1 list in refresh() and grown by load-more.
     */
    ArrayList<GonggaoListBean.ResultBean> mDatas = new ArrayList<>();
    ArrayList<GonggaoListBean.ResultBean> mResultBeen = new ArrayList<>();
    /**
     * Next page for load-more. refresh() always takes page 1, so this starts at 2 and is set back
     * to 2 after each pull refresh.
     */
    private int p = 2;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_main_gonggao);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_Gonggao_list);
        mRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_Gonggao_list);

        mImageView = (ImageView) findViewById(R.id.imageView_add_gonggao);
        // The manager is created here but attached only when the first page arrives in refresh().
        mManager = new LinearLayoutManager(this);
    }

    @Override
    protected void setListener() {
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for adding a new notice. This list is not reloaded on return
                // unless the user pulls to refresh.
                startActivity(new Intent(VipGonggaoActivity.this, FaBuGongGaoActivity.class));
            }
        });

        mRefreshLayout.setRefreshLayoutListener(new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                // Pull refresh waits 1500 ms. It then queues page 1, resets p and closes the
                // indicator before the reply arrives.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                        p = 2;
                        mRefreshLayout.finishPullRefresh();
                    }
                }, 1500);


            }

            @Override
            public void onLoadMore() {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //第一页还没有加载出来时,先加载第一页
                        if (mAdapter == null) {
                            refresh();
                            mRefreshLayout.finishPullLoad();
                            return;
                        }
                        if (!EaseCommonUtils.isNetWorkConnected(VipGonggaoActivity.this)) {
                            Toast.makeText(VipGonggaoActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                            mRefreshLayout.finishPullLoad();
                        } else {
                            String id = (String) SharePreferencesUtiles.get(VipGonggaoActivity.this, "user_id", "");
                            OkHttpUtils.get()
                                    .url("https://www.api-host.example/index.php/Home/ComNotice/getNoticeByBossId/userId/" + id + "/p/" + p)
                                    .build()
                                    .execute(new Callback<GonggaoListBean>() {
                                        @Override
                                        public GonggaoListBean parseNetworkResponse(Response response, int id) throws Exception {
                                            String s = response.body().string();
                                            GonggaoListBean bean = new Gson().fromJson(s, GonggaoListBean.class);
                                            return bean;
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.showShort("加载失败");
                                        }

                                        @Override
                                        public void onResponse(GonggaoListBean response, int id) {
                                            if (response.getResult() != null) {
                                                p += 1;
                                                mResultBeen = (ArrayList<GonggaoListBean.ResultBean>) response.getResult();
                                                mDatas.addAll(mResultBeen);
                                                // The grown list is handed back to the adapter to
                                                // redraw.
                                                mAdapter.setDatas(mDatas);
                                            } else {
                                                ToastUtils.showShort("没有公告了");
                                            }
                                        }
                                    });
                            // The load indicator closes right after the request is queued, not
                            // when it returns.
                            mRefreshLayout.finishPullLoad();
                        }
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is requested as soon as the screen opens.
        refresh();
    }

    private void refresh() {
        // When offline, only a toast is shown and the list stays unchanged.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            String id = (String) SharePreferencesUtiles.get(this, "user_id", "");
            OkHttpUtils.get()
                    .url("https://www.api-host.example/index.php/Home/ComNotice/getNoticeByBossId/userId/" + id + "/p/" + 1)
                    .build()
                    .execute(new Callback<GonggaoListBean>() {
                        @Override
                        public GonggaoListBean parseNetworkResponse(Response response, int id) throws Exception {
                            String s = response.body().string();
                            GonggaoListBean bean = new Gson().fromJson(s, GonggaoListBean.class);
                            return bean;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(GonggaoListBean response, int id) {
                            // Code values are not checked here; any non-null result replaces the
                            // list and builds a new adapter. A null result keeps the old list and
                            // only shows a toast.
                            if (response.getResult() != null) {
                                mDatas = (ArrayList<GonggaoListBean.ResultBean>) response.getResult();
                                Log.e("XXXXXXXXXXXXX", "onResponse: "+mDatas );
                                // Attaching the manager here means the RecyclerView gets one only
                                // after a non-null first page.
                                mRecyclerView.setLayoutManager(mManager);
                                Log.e("XXXXXXXXXXXXXXX", "initRecycler: "+mDatas );
                                mAdapter = new MyRecyclerViewAdapter<GonggaoListBean.ResultBean>(VipGonggaoActivity.this, R.layout.item_recycler_gonggaolist, mDatas) {

                                    @Override
                                    public void convert(MyViewHolder holder, final GonggaoListBean.ResultBean resultBean) {
                                        // The time field is parsed as a long and treated as
                                        // milliseconds, so a non-numeric value throws while the
                                        // row is bound.
                                        long time = Long.parseLong(resultBean.getTime());
                                        // The formatted "yyyy-MM-dd HH:mm" string is shown in the
                                        // row and also passed to the detail screen, so both show
                                        // the same text.
                                        final String ss = TimeUtils.milliseconds2String(time, "yyyy-MM-dd HH:mm");

                                        holder.setBiaoqian(R.id.slv_right_bt, ss)
                                                .setText(R.id.text_vip_gonggao_biaoti, resultBean.getTitle())
                                                .setText(R.id.text_vip_gonggao_neirong, resultBean.getContent());


                                        // The whole row is clickable and passes the notice id and
                                        // formatted time as the "id" and "time" extras.
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(VipGonggaoActivity.this, GonggaoXiangQingActivity.class);
                                                intent.putExtra("id", resultBean.getId());
                                                intent.putExtra("time", ss);
                                                startActivity(intent);
                                            }
                                        });

                                    }
                                };
                                mRecyclerView.setAdapter(mAdapter);
                                // The adapter is new and already holds mDatas, so this call only
                                // asks it to draw the rows.
                                mAdapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showShort("您暂时没有公告");
                            }
                        }
                    });
 
        }
    }
}

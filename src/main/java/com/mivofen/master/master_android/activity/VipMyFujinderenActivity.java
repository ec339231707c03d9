/*
 * Lists nearby people for the stored user id and opens a person's detail screen when one is
 * tapped. The activity is both the refresh layout's listener and its controller. initData reads
 * "user_id" from preferences and sends it in the path and as a parameter of one GET, and Gson
 * parses the body into a NearPersonListBean. Only result code "0000" builds the adapter, which
 * binds a display name, a photo and a distance figure produced at random. The refresh and
 * load-more gestures just close their indicators after one second, and both are allowed by the
 * same flag.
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
import com.mivofen.master.master_android.bean.NearPersonListBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 附近的人页面
 */

public class VipMyFujinderenActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {

    private RecyclerView mRecyclerView;
    private NsRefreshLayout refreshLayout;
    /**
     * Replaced on every response; null when the response carries no result list.
     */
    ArrayList<NearPersonListBean.ResultBean> mDatas;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Private and never reassigned in this class, so both gestures always stay enabled.
     */
    private boolean loadMoreEnable = true;

    @Override
    protected void loadXml() {

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nearperson);
    }

    @Override
    protected void initView() {

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_nearPerson);
        refreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_nearPerson);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        // As listener this activity handles the gestures; as controller it is asked whether each
        // gesture is allowed.
        refreshLayout.setRefreshLayoutListener(this);
        refreshLayout.setRefreshLayoutController(this);

    }

    @Override
    protected void initData() {

        if (!EaseCommonUtils.isNetWorkConnected(VipMyFujinderenActivity.this)) {
            Toast.makeText(VipMyFujinderenActivity.this, R.string.network_isnot_available,Toast.LENGTH_SHORT).show();
        }else {

            // The default "" means a missing id leaves the URL ending in "/userId/" and sends an
            // empty parameter.
            String userId = (String) SharePreferencesUtiles.get(VipMyFujinderenActivity.this,"user_id","");
            String FufinderenUrl ="https://www.installer-app.example/index.php/Home/Friends/near/userId/"+userId;
            Log.e("VIPnearPerson ", "URL========"+FufinderenUrl);
            OkHttpUtils
                    .get()
                    .url(FufinderenUrl)
                    .addParams("userId",userId)
                    .build()
                    .execute(new Callback<NearPersonListBean>() {
                        @Override
                        public NearPersonListBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            NearPersonListBean user = new Gson().fromJson(string, NearPersonListBean.class);
                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(NearPersonListBean response, int id) {
                            // getCode() must be non-null, because equals is called on it below.
                            String code = response.getCode();
                            mDatas= (ArrayList<NearPersonListBean.ResultBean>) response.getResult();
                            // Any code other than "0000" only shows a toast and leaves the
                            // previous adapter, if any, in place.
                            if (code.equals("0000")) {
                                mAdapter = new MyRecyclerViewAdapter<NearPersonListBean.ResultBean>(VipMyFujinderenActivity.this, R.layout.item_nearpersonlist, mDatas) {
                                    @Override
                                    public void convert(MyViewHolder holder, final NearPersonListBean.ResultBean resultBean) {

                                        // An empty name falls back to the username; a null name is
                                        // not equal to "" and is passed on as it is.
                                        if (!"".equals(resultBean.getName())) {
                                            holder.setText(R.id.nearPerson_username, resultBean.getName());
                                        }else {
                                            holder.setText(R.id.nearPerson_username, resultBean.getUsername());
                                        }
                                        holder.imageLoder(VipMyFujinderenActivity.this, R.id.nearPerson_photo, "https://www.installer-app.example/Uploads/" + resultBean.getPhoto());

                                        // A new Random on every bind means the figure changes
                                        // whenever a row is rebound, for example after scrolling.
                                        Random random = new Random();
                                        int s = random.nextInt(10000);
                                        // nextInt gives 0..9999, the modulo gives 0..9000, and
                                        // adding 1000 gives 1000..10000; e.g. 9500 gives 499 and
                                        // then 1499.
                                        s = (s % 9001) + 1000;

                                        holder.setText(R.id.nearPerson_distance, String.valueOf(s) + "米左右");
                                        // Only the linear_nearPerson view reacts to taps, not
                                        // necessarily the whole row.
                                        holder.setOnClickListener(R.id.linear_nearPerson, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                final String getUsername = resultBean.getUsername();
                                                Intent intent = new Intent(VipMyFujinderenActivity.this,NearPersonInfoActivity.class);
                                                // The username is passed under the key
                                                // "getUsername".
                                                intent.putExtra("getUsername",getUsername);
                                                startActivity(intent);
                                                Log.e("VipNearPerson", "========getUserName======"+getUsername);
                                                ToastUtils.showShort(getUsername);

                                            }
                                        });

                                    }
                                };
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.showShort("暂无附近的人");
                            }

                            // Checked separately from the code, so a non-"0000" response with no
                            // result shows two toasts one after the other.
                            if (mDatas==null){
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
        // Waits 1000 ms before ending the pull-down state; no data is reloaded.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishPullRefresh();
            }
        }, 1000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Waits 1000 ms before ending the pull-up state; no further page is requested.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishPullLoad();

            }
        }, 1000);
    }

    @Override
    public boolean isPullRefreshEnable() {
        // Pull-down uses the same flag as pull-up, so the two can only be switched on or off
        // together.
        return loadMoreEnable;
    }

    @Override
    public boolean isPullLoadEnable() {
        return loadMoreEnable;
    }
}

/*
 * Fetches a list of companies from the server and shows it in a RecyclerView inside a
 * pull-to-refresh layout. initView looks up the views and sets a vertical linear layout. initData
 * checks connectivity and issues one GET, and Gson turns the body into a GongsilistBean. The
 * response callback then builds an adapter that binds logo, address, phone and name into each row,
 * and tapping a row opens a dialog whose button closes it. The refresh and load-more gestures only
 * end their indicators after a delay and never reload data. setListener and the response callback
 * both depend on the views that initView looked up.
 */
package com.mivofen.master.master_android.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.GongsilistBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公司列表页面
 */

public class VipGongsilistActivity extends BaseActivity {


    /**
     * Its gesture callbacks make no request; they only close the indicator again.
     */
    private NsRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Replaced as a whole on every response; null before the first response and whenever the
     * response carries no result list.
     */
    private ArrayList<GongsilistBean.ResultBean> mDatas;

    @Override
    protected void loadXml() {
        // The title feature must be requested before setContentView, because Android refuses
        // window features once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_gongsilist);
    }

    @Override
    protected void initView() {
        mRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_Gongsi_List);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_GongsiList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that item changes never resize the list itself, so it can skip a full
        // relayout on updates.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setRefreshLayoutListener(new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Waits 1500 ms, then ends the pull-down state; the shown data stays as it was.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishPullRefresh();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {//上拉加载
                // Same 1500 ms delay for the pull-up state; no further page is requested.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishPullLoad();
                    }
                }, 1500);
            }
        });
    }

    @Override
    protected void initData() {


        // When offline, only a toast is shown; no adapter is ever set, so the list stays empty.
        if (!EaseCommonUtils.isNetWorkConnected(VipGongsilistActivity.this)) {
            Toast.makeText(VipGongsilistActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            OkHttpUtils
                    .get()//
                    .url("https://www.installer-app.example/index.php/Home/Company/companyList/p/")
                    .build()//
                    .execute(new Callback<GongsilistBean>() {
                        @Override
                        public GongsilistBean parseNetworkResponse(Response response, int id) throws Exception {

                            // Reads the whole body into one string; an OkHttp body can be consumed
                            // only once.
                            String string = response.body().string();
                            GongsilistBean user = new Gson().fromJson(string, GongsilistBean.class);

                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Request failures and exceptions thrown in parseNetworkResponse both
                            // end here; the list keeps whatever it showed before.
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(GongsilistBean response, int id) {
                            // Logs the previous list, because the assignment below has not
                            // happened yet (null on the first load).
                            Log.e("NNNNNNNN", "onResponse: " + mDatas);


                            // Gson creates List fields as ArrayList, which this cast relies on.
                            mDatas = (ArrayList<GongsilistBean.ResultBean>) response.getResult();
                            // With a null result no new adapter is built, so mAdapter keeps its
                            // earlier value, or null on the first load.
                            if (mDatas != null) {
                                // A new adapter is built for every response; convert is called
                                // once per bound row with that row's bean.
                                mAdapter = new MyRecyclerViewAdapter<GongsilistBean.ResultBean>(VipGongsilistActivity.this, R.layout.item_recycler_teamlist, mDatas) {
                                    @Override
                                    public void convert(MyViewHolder holder, final GongsilistBean.ResultBean resultBean) {

                                        // Image URL is the uploads base plus the logo value, e.g.
                                        // logo "c/1.png" gives ".../Uploads/c/1.png".
                                        holder.imageLoder(VipGongsilistActivity.this, R.id.imageView_teamList, "https://www.installer-app.example/Uploads/" + resultBean.getLogo());
                                        holder.setText(R.id.text_teamList_address, resultBean.getAddress());
                                        holder.setText(R.id.text_teamList_phone, resultBean.getPhone());
                                        holder.setText(R.id.text_teamList_name, resultBean.getName());

                                        Log.e("BBBBBBBBB", "convert:" + resultBean);

                                        // Set on every bind, so a recycled row view always carries
                                        // the listener for its current item.
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Inflated without a parent because the dialog
                                                // supplies the container.
                                                View view=getLayoutInflater().inflate(R.layout.dialog_gongsi,null);
                                                // show() builds and displays the dialog at once; the
                                                // reference is kept final so the button listener can
                                                // close it.
                                                final AlertDialog dia=new AlertDialog.Builder(VipGongsilistActivity.this).setView(view).show();
                                                Button but=(Button)view.findViewById(R.id.button1);
                                                but.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {


                                                        dia.dismiss();
                                                    }
                                                });

                                            }
                                        });

                                    }
                                };
                            }
                            // Also runs when the result was null: on the first load this sets a
                            // null adapter, and later it re-attaches the previous one.
                            mRecyclerView.setAdapter(mAdapter);
                            // Guard needed because mAdapter stays null when the first response had
                            // no result.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    });
        }

    }
}

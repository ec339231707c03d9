/*
 * Shows the team's orders with status 3 page by page and lets the user open any of them to publish
 * its status. refresh fetches page 1 of the teamList endpoint and, on code "0000", builds a new
 * adapter over the result. onLoadMore fetches page p and appends those rows to the same list
 * through setDatas. The field p holds the next page to load: it starts at 2, goes back to 2 on
 * each pull refresh and rises by one after each page that returns rows. Both pull handlers start
 * their work 1.5 seconds after the gesture.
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
import com.mivofen.master.master_android.bean.TeamDinDanListBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class TeamJinXingDingDanActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutListener {

    private NsRefreshLayout mNsRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * The adapter's backing list: refresh replaces it with page 1, and load more appends later
     * pages to it.
     */
    private ArrayList<TeamDinDanListBean.ResultBean> mDatas = new ArrayList<>();
    /**
     * Holds only the rows of the most recent extra page until they are appended to mDatas.
     */
    ArrayList<TeamDinDanListBean.ResultBean> mResultBeen = new ArrayList<>();
    /**
     * Page 1 comes from refresh, so the first load more asks for page 2; for example, after two
     * loads that both returned rows, p is 4.
     */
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
        //LinearLayoutManager是线性布局的管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //固定Item大小
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {

        mNsRefreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    protected void initData() {
        // The first load goes through the same method that pull refresh uses, so both build the
        // list the same way.
        refresh();
    }

    private void refresh() {
        // Without a connection nothing is requested and only the toast is shown.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {//判断网络是否连接
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            String userId = (String) SharePreferencesUtiles.get(TeamJinXingDingDanActivity.this, "user_id", "");//获取登陆后的id
            OkHttpUtils
                    .get()
                    .url("https://www.app-backend.example/index.php/Home/Orders/teamList/userId/" + userId + "/p/1/status/3")
                    .build()
                    .execute(new Callback<TeamDinDanListBean>() {
                        @Override
                        public TeamDinDanListBean parseNetworkResponse(Response response, int id) throws Exception {
                            String s = response.body().string();
                            Gson g = new Gson();
                            TeamDinDanListBean bean = g.fromJson(s, TeamDinDanListBean.class);
                            return bean;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("对不起,查询失败");
                        }

                        @Override
                        public void onResponse(TeamDinDanListBean response, int id) {
                            String code = response.getCode();
                            // mDatas is replaced only on success; the error codes handled below
                            // leave the current list as it is.
                            if (code.equals("0000")) {
                                mDatas = (ArrayList<TeamDinDanListBean.ResultBean>) response.getResult();
                                if (mDatas != null) {
                                    // Each successful page-1 reply builds a new adapter, which
                                    // drops any rows that load more had appended.
                                    mAdapter = new MyRecyclerViewAdapter<TeamDinDanListBean.ResultBean>(TeamJinXingDingDanActivity.this, R.layout.item_recycler_dingdan, mDatas) {
                                        @Override
                                        public void convert(MyViewHolder holder, final TeamDinDanListBean.ResultBean resultBean) {
                                            // Overrides the button label of the shared order row
                                            // layout, which NextVipZhuangTaiActivity also uses
                                            // with its default text.
                                            holder.setText(R.id.text_chakanjindu,"发布状态");
                                            holder.setText(R.id.text_Dingdan_dingDanNum, resultBean.getOrders_num()).
                                                    setText(R.id.text_Dingdan_province, resultBean.getProvince()).
                                                    setText(R.id.text_Dingdan_city, resultBean.getCity()).
                                                    setText(R.id.text_Dingdan_Content, resultBean.getContent()).
                                                    setText(R.id.text_Dingdan_status, "进行中").setTextColor(R.id.text_Dingdan_status, Color.rgb(243, 127, 93));
                                            // resultBean is final so this listener can capture it
                                            // and pass that order's id under "OrderId".
                                            holder.setOnClickListener(R.id.relative_jindu_chakan, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(TeamJinXingDingDanActivity.this, TeamZhuangTaiFaBuActivity.class);
                                                    intent.putExtra("OrderId", resultBean.getId());
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    };
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // These are separate ifs: "0000" fills the list, "2002" and "2003"
                            // show toasts, and any other code changes nothing.
                            if (code.equals("2002")) {
                                ToastUtils.showShort("对不起,查询失败");
                            }
                            if (code.equals("2003")) {
                                ToastUtils.showShort("对不起,您的帐号没有数据");
                            }
                        }
                    });
        }
    }


    @Override
    public void onRefresh() {
        mNsRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // refresh only starts the request, so p is reset and the indicator closed before
                // page 1 has actually arrived.
                refresh();
                // Resetting p to 2 makes the next load more continue right after the newly loaded
                // page 1.
                p = 2;
                mNsRefreshLayout.finishPullRefresh();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mNsRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                //第一页还没有加载出来时,先加载第一页
                if (mAdapter == null || mDatas == null) {
                    // p is left unchanged on this path, so the next load more still asks for page
                    // 2.
                    refresh();
                    mNsRefreshLayout.finishPullLoad();
                    return;
                }
                // This check comes after the first-page check because refresh runs its own
                // connectivity check.
                if (!EaseCommonUtils.isNetWorkConnected(TeamJinXingDingDanActivity.this)) {//判断网络是否连接
                    Toast.makeText(TeamJinXingDingDanActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    mNsRefreshLayout.finishPullLoad();
                } else {
                    String userId = (String) SharePreferencesUtiles.get(TeamJinXingDingDanActivity.this, "user_id", "");//获取登陆后的id
                    // p is read when the URL is built and advances only once this page's reply
                    // arrives.
                    OkHttpUtils
                            .get()
                            .url("https://www.app-backend.example/index.php/Home/Orders/teamList/userId/" + userId + "/p/" + p + "/status/3")
                            .build()
                            .execute(new Callback<TeamDinDanListBean>() {
                                @Override
                                public TeamDinDanListBean parseNetworkResponse(Response response, int id) throws Exception {
                                    String s = response.body().string();
                                    Gson g = new Gson();
                                    TeamDinDanListBean bean = g.fromJson(s, TeamDinDanListBean.class);
                                    return bean;
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("对不起,查询失败");
                                }

                                @Override
                                public void onResponse(TeamDinDanListBean response, int id) {
                                    // A null result means the page had no rows; p then stays the
                                    // same, so a later load more asks for that same page again.
                                    mResultBeen = (ArrayList<TeamDinDanListBean.ResultBean>) response.getResult();
                                    if (mResultBeen != null) {
                                        p++;
                                        // Appending to mDatas and passing it to setDatas keeps the
                                        // earlier pages on screen and adds the new rows after
                                        // them; for example, 10 rows plus a page of 10 gives 20.
                                        mDatas.addAll(mResultBeen);
                                        mAdapter.setDatas(mDatas);
                                    } else {
                                        ToastUtils.showShort("您没有该类数据了");
                                    }
                                }
                            });
                    // Called right after the request starts, so the indicator closes without
                    // waiting for the reply.
                    mNsRefreshLayout.finishPullLoad();
                }
            }
        }, 1500);
    }
}

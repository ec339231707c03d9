/*
 * Lists installation tasks for the logged-in user's team. initData checks connectivity, then
 * requests page 1 of the taskList endpoint for the stored user_id. On code "0000" it builds an
 * adapter whose rows show the task photo, number and content, and a tap opens
 * TeamRenWuXiangQingActivity with the task id as "order_id". Codes "2001" and "2003" produce
 * toasts instead. The activity acts as both listener and controller of the NsRefreshLayout:
 * refresh and load-more only close their indicators after a second, and the controller keeps both
 * pulls enabled.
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
import com.mivofen.master.master_android.bean.TeamAnZhuangTongZhiListBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class TeamAnZhuangTongZhiActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutController, NsRefreshLayout.NsRefreshLayoutListener {
    private RecyclerView mRecyclerView;
    private NsRefreshLayout refreshLayout;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Never changed in this class, so both isPullRefreshEnable and isPullLoadEnable always return
     * true.
     */
    private boolean loadMoreEnable = true;

    /**
     * Stays null until the first reply arrives and is then set from every reply, whether or not it
     * succeeded.
     */
    ArrayList<TeamAnZhuangTongZhiListBean.ResultBean> mDatas;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_anzhuangtongzhi);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_renwulingqu);
        refreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_renwulingqu);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        refreshLayout.setRefreshLayoutListener(this);
        // The layout asks the controller whether each pull gesture is allowed; both answers come
        // from loadMoreEnable.
        refreshLayout.setRefreshLayoutController(this);
    }

    @Override
    protected void initData() {
        // Without a connection no request is made, so the list stays empty and the user sees only
        // the toast.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {//判断网络是否连接
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            String userId = (String) SharePreferencesUtiles.get(TeamAnZhuangTongZhiActivity.this, "user_id", "");//获取登陆后的id

            // The same userId and page 1 are sent both in the URL path and through addParams.
            OkHttpUtils
                    .get()
                    .url("https://www.app-backend.example/index.php/Home/Orders/taskList/userId/" + userId + "/p/1")
                    .addParams("userId", userId)
                    .addParams("p", "1")
                    .build()
                    .execute(new Callback<TeamAnZhuangTongZhiListBean>() {
                        @Override
                        public TeamAnZhuangTongZhiListBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            Gson g = new Gson();
                            TeamAnZhuangTongZhiListBean bean = g.fromJson(string, TeamAnZhuangTongZhiListBean.class);
                            return bean;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("加载失败");
                        }

                        @Override
                        public void onResponse(TeamAnZhuangTongZhiListBean response, int id) {
                            // The three code checks are independent ifs; each known code matches
                            // one branch, and any other code does nothing.
                            String code = response.getCode();
                            // Assigned before the code check, so mDatas reflects the latest reply
                            // even when that reply is an error.
                            mDatas = (ArrayList<TeamAnZhuangTongZhiListBean.ResultBean>) response.getResult();
                            if (code.equals("0000")) {
                                // Each successful page-1 reply builds a fresh adapter that
                                // replaces any earlier one.
                                mAdapter = new MyRecyclerViewAdapter<TeamAnZhuangTongZhiListBean.ResultBean>(TeamAnZhuangTongZhiActivity.this, R.layout.intem_team_tasklist, mDatas) {
                                    @Override
                                    public void convert(MyViewHolder holder, final TeamAnZhuangTongZhiListBean.ResultBean resultBean) {
                                        // The photo field is a file name under the backend's
                                        // Uploads directory, so it is prefixed with that base to
                                        // form the image URL.
                                        holder.imageLoder(TeamAnZhuangTongZhiActivity.this, R.id.imageView_tasklist, "https://www.app-backend.example/Uploads/" + resultBean.getPhoto());
                                        holder.setText(R.id.textview_taskNum, resultBean.getOrders_num());
                                        // String.valueOf turns a null content into the text "null"
                                        // rather than passing null to setText.
                                        holder.setText(R.id.textview_taskCon, String.valueOf(resultBean.getContent()));
                                        holder.setOnClickListener(R.id.linear_team_tasklist, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ToastUtils.showShort("任务详情");
                                                Intent intent = new Intent(TeamAnZhuangTongZhiActivity.this, TeamRenWuXiangQingActivity.class);
                                                String order_id = resultBean.getId();
                                                intent.putExtra("order_id",order_id);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                };
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                            if (code.equals("2001")) {
                                ToastUtils.showShort("对不起,您的id有误");
                            }
                            if (code.equals("2003")) {
                                ToastUtils.showShort("对不起,暂无安装团队");
                            }
                        }

                    });
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms and then closes the indicator; no request is sent, so the list keeps its
        // page-1 data.
        refreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.finishPullRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Same delay for load more; no further page is requested here.
        refreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.finishPullLoad();
            }
        }, 1000);
    }

    @Override
    public boolean isPullRefreshEnable() {
        // Both pulls return the same flag, so setting loadMoreEnable to false would disable
        // refresh as well as load more.
        return loadMoreEnable;
    }

    @Override
    public boolean isPullLoadEnable() {
        return loadMoreEnable;
    }
}

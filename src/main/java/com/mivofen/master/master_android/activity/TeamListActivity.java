/*
 * Shows a list of teams fetched from the server and lets the user pick one, returning that team's
 * name and id to the screen that started it. initView finds the RecyclerView and refresh layout
 * and wires them up. initData relies on those views already being found: it checks connectivity,
 * requests the first page, parses the JSON with Gson and builds an adapter over the result in the
 * response callback. Tapping a row ends the activity with result code 3 and the chosen team in the
 * result intent.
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
import com.mivofen.master.master_android.bean.TeamListBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as the refresh layout's listener in initView, so pull-to-refresh and load-more
 * gestures arrive at onRefresh and onLoadMore.
 */
public class TeamListActivity extends BaseActivity implements NsRefreshLayout.NsRefreshLayoutListener{

    private RecyclerView mRecyclerView;
    private NsRefreshLayout mRefreshLayout;
    /**
     * Holds the result list of the latest response, and the adapter is built directly over this
     * same list object.
     */
    private ArrayList<TeamListBean.ResultBean> mDatas;
    private MyRecyclerViewAdapter mAdapter;

    @Override
    protected void loadXml() {
        // Must run before setContentView, because window features can only be requested before
        // content is added to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_list);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_team_list);
        mRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_team_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setRefreshLayoutListener(this);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {

        // Without a connection only a toast is shown and no request is sent, so the list stays
        // empty.
        if (!EaseCommonUtils.isNetWorkConnected(TeamListActivity.this)) {
            Toast.makeText(TeamListActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else {
            // Only page 1 is requested; the trailing /p/1 segment of the path selects the page.
            OkHttpUtils.get().url("https://www.app-server.example/index.php/Home/Team/teamList/p/1").build().execute(new Callback<TeamListBean>() {
                @Override
                public TeamListBean parseNetworkResponse(Response response, int i) throws Exception {
                    // The response body can be read only once, so it is read here and handed to
                    // Gson, and onResponse receives the parsed bean.
                    String string = response.body().string();
                    final TeamListBean user = new Gson().fromJson(string, TeamListBean.class);
                    return user;
                }

                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(TeamListBean team, int i) {
                    String code = team.getCode();
                    mDatas = (ArrayList<TeamListBean.ResultBean>) team.getResult();
                    // The adapter is built only when the server code is "0000" and a result list
                    // exists. For any other code mAdapter keeps its earlier value, which is null
                    // on the first load, so the list shows nothing.
                    if (mDatas != null && code.equals("0000")) {
                        ToastUtils.showShort("成功");
                        mAdapter = new MyRecyclerViewAdapter<TeamListBean.ResultBean>(TeamListActivity.this,R.layout.item_recycler_teamlist,mDatas) {
                            @Override
                            public void convert(MyViewHolder holder, final TeamListBean.ResultBean team) {
                                // The server returns only the logo's file name, so the uploads
                                // folder URL is prepended; a logo "a.png" loads from
                                // .../Uploads/a.png.
                                holder.imageLoder(TeamListActivity.this,R.id.imageView_teamList, "https://www.app-server.example/Uploads/"+team.getLogo());
                                holder.setText(R.id.text_teamList_address,team.getAddress());
                                holder.setText(R.id.text_teamList_phone,team.getPhone());
                                holder.setText(R.id.text_teamList_name,team.getName());
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        // The caller receives the team's name under the key
                                        // "gongsi" and its id under "userId", together with result
                                        // code 3.
                                        intent.putExtra("gongsi", team.getName());
                                        intent.putExtra("userId", team.getId());
                                        setResult(3,intent);
                                        finish();
                                    }
                                });
                            }
                        };
                    }
                    mRecyclerView.setAdapter(mAdapter);
                }
            });

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}

/*
 * Shows the team's order list. initData reads the stored user id, requests page 1 of the team list
 * over HTTP and parses the JSON body with Gson into a VipDingdanBean. On success it builds a fresh
 * adapter over the bean's result list and attaches it to the RecyclerView. initViews must run
 * first, because the response handler and the refresh listener both use the view fields it sets.
 * Each row shows the order number, province, city, content and a colored status label chosen from
 * the status code, while pull-refresh and load-more only close their indicators after a delay.
 */
package com.mivofen.master.master_android.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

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

public class TeamDingdanFragment extends BaseFragment {


    private RecyclerView mRecyclerView;
    private NsRefreshLayout mRefreshLayout;
    /**
     * Replaced by a new instance on every successful response that has a result list, so it stays
     * null until the first such response arrives.
     */
    private MyRecyclerViewAdapter mAdapter;
    private boolean loadMoreEnable = true;
    /**
     * Starts as an empty list and is then overwritten by the response's result list. Gson leaves
     * that list null when the JSON has no result field.
     */
    private ArrayList<VipDingdanBean.ResultBean> mdatas = new ArrayList<>();


    @Override
    protected View loadXml(LayoutInflater inflater) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied, so the host decides how the returned view is sized.
        return inflater.inflate(R.layout.fragment_vip_dindan,null);
    }

    @Override
    protected void initViews(View view) {


        // Both lookups go through the view passed in, so they work before that view is attached to
        // the activity.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fragment_Dingdan);
        mRefreshLayout = (NsRefreshLayout) view.findViewById(R.id.nrl_fragment_Dingdan_shuaxin);
        // A fixed size lets the RecyclerView skip re-measuring itself whenever the adapter's
        // contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        //从SharePreference中取出uer_id
        String ss = (String) SharePreferencesUtiles.get(getActivity(),"user_id", "");
        // With a stored id of 42 the request path ends in userId/42/p/1/, so only the first page
        // is requested here.
        OkHttpUtils
                .get()
                .url("https://www.orders-api.example/index.php/Home/Orders/teamList/userId/"+ss+"/p/1/")
                .build()
                .execute(new Callback<VipDingdanBean>() {
                    @Override
                    public VipDingdanBean parseNetworkResponse(Response response, int id) throws Exception {

                        // An OkHttp response body can be consumed only once, and it is read here
                        // in full as a string.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        // Gson throws on a body that is not valid JSON for the bean, and the
                        // exception leaves this method through its throws clause.
                        VipDingdanBean user = gson.fromJson(string, VipDingdanBean.class);
                        return user;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only shows a short toast, and the RecyclerView keeps whatever
                        // adapter it already had.
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(VipDingdanBean response, int id) {

                        // The cast requires getResult to return an ArrayList at runtime. The field
                        // now refers to the bean's own list, not to a copy of it.
                        mdatas = (ArrayList<VipDingdanBean.ResultBean>) response.getResult();
                        if (mdatas!=null){
                            // A new adapter is created on each response over the same list object
                            // as mdatas, and convert fills one row from one bean.
                            mAdapter = new MyRecyclerViewAdapter<VipDingdanBean.ResultBean>(getActivity(),R.layout.item_recycler_dingdan,mdatas) {
                                @Override
                                public void convert(MyViewHolder holder, VipDingdanBean.ResultBean resultBean) {

                                    holder.setText(R.id.text_Dingdan_dingDanNum,resultBean.getOrders_num());
                                    holder.setText(R.id.text_Dingdan_province,resultBean.getProvince());
                                    holder.setText(R.id.text_Dingdan_city,resultBean.getCity());
                                    holder.setText(R.id.text_Dingdan_Content,resultBean.getContent());
                                    // The status checks are separate ifs on the exact strings "1"
                                    // to "5". For any other value none of them matches, so the
                                    // status view keeps the text and color it already had.
                                    if (resultBean.getStatus().equals("1")){
                                        //未接单
                                        holder.setText(R.id.text_Dingdan_status,"未接单")
                                                .setTextColor(R.id.text_Dingdan_status, Color.rgb(181, 181, 181));
                                    }
                                    if (resultBean.getStatus().equals("2")){
                                        //已指定
                                        holder.setText(R.id.text_Dingdan_status,"已指定")
                                                .setTextColor(R.id.text_Dingdan_status, Color.rgb(179, 204, 52));
                                    }
                                    if (resultBean.getStatus().equals("3")){
                                        //进行中
                                        holder.setText(R.id.text_Dingdan_status,"进行中")
                                                .setTextColor(R.id.text_Dingdan_status, Color.rgb(243, 127, 93));
                                    }
                                    if (resultBean.getStatus().equals("4")){
                                        //已完成
                                        holder.setText(R.id.text_Dingdan_status,"已完成")
                                                .setTextColor(R.id.text_Dingdan_status, Color.rgb(97, 187, 70));
                                    }
                                    if (resultBean.getStatus().equals("5")){
                                        //已评价
                                        holder.setText(R.id.text_Dingdan_status,"已评价")
                                                .setTextColor(R.id.text_Dingdan_status, Color.rgb(252, 183, 41));
                                    }
                                }
                            };

                            // Setting an adapter already makes the RecyclerView lay out its items,
                            // and the notify call that follows asks it to do so again.
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mdatas==null){


                        }

                    }
                });


        // Neither callback fetches data. Each one posts a task that runs 1000 ms later on the
        // layout's message queue and ends only its own indicator, pull-refresh or pull-load.
        mRefreshLayout.setRefreshLayoutListener(new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishPullRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishPullLoad();
                    }
                }, 1000);

            }
        });
    }
}

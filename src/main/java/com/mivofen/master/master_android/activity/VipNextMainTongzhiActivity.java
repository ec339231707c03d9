/*
 * Shows a single page of orders for the user whose id is saved under "user_id" in preferences.
 * initData sends one GET for page 1, Gson turns the body into a VipNextAnzhuangTongzhiBean, and
 * onResponse builds a new MyRecyclerViewAdapter over the result list only when that list is
 * non-null and the code is "0000". Each row is bound in convert, which copies order fields into
 * text views and turns the status string into a coloured label. The refresh layout is looked up,
 * but no listener or controller is attached, so only page 1 is ever requested.
 */
package com.mivofen.master.master_android.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.VipNextAnzhuangTongzhiBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class VipNextMainTongzhiActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private NsRefreshLayout mRefreshLayout;
    /**
     * Starts empty, but onResponse replaces it with the server's result list, which may be null.
     * The adapter always wraps the list from the latest response, never this initial one.
     */
    private ArrayList<VipNextAnzhuangTongzhiBean.ResultBean> mDatas = new ArrayList<>();
    private MyRecyclerViewAdapter mAdapter;

    @Override
    protected void loadXml() {
        // The no-title feature has to be requested before setContentView, because requesting a
        // window feature after content is added throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nextvip_main_tongzhi);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_vipNext_tongzhi);
        mRefreshLayout = (NsRefreshLayout) findViewById(R.id.nrl_vipNext_tongzhi_shuaxin);
        // Without a layout manager the RecyclerView lays out no rows; a LinearLayoutManager gives
        // a plain vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Falls back to an empty string when no id has been saved. The request is still sent, just
        // with an empty userId segment in the path.
        String id = (String) SharePreferencesUtiles.get(VipNextMainTongzhiActivity.this, "user_id", "");
        OkHttpUtils
                .get()
                .url("https://api.service-host.example/index.php/Home/Orders/underComeList/userId/" + id + "/p/1")
                .build()
                .execute(new Callback<VipNextAnzhuangTongzhiBean>() {
                    @Override
                    public VipNextAnzhuangTongzhiBean parseNetworkResponse(Response response, int id) throws Exception {
                        // OkHttp lets a response body be read only once, so the whole JSON text is
                        // pulled into a string before Gson maps it.
                        String string = response.body().string();
                        VipNextAnzhuangTongzhiBean user = new Gson().fromJson(string, VipNextAnzhuangTongzhiBean.class);
                        return user;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(VipNextAnzhuangTongzhiBean response, int id) {
                        // The list is taken before the code is checked, so on any code mDatas
                        // points at whatever list the server sent, or at null.
                        mDatas = (ArrayList<VipNextAnzhuangTongzhiBean.ResultBean>) response.getResult();
                        // Both conditions must hold for rows to appear. A null result or any other
                        // code leaves the RecyclerView without a new adapter and shows no message.
                        if (mDatas != null && response.getCode().equals("0000")) {
                            ToastUtils.showShort("成功");
                            mAdapter = new MyRecyclerViewAdapter<VipNextAnzhuangTongzhiBean.ResultBean>(VipNextMainTongzhiActivity.this, R.layout.item_recycler_dingdan, mDatas) {
                                @Override
                                public void convert(MyViewHolder holder, VipNextAnzhuangTongzhiBean.ResultBean resultBean) {
                                    holder.setText(R.id.text_Dingdan_dingDanNum, resultBean.getOrders_num());
                                    holder.setText(R.id.text_Dingdan_province, resultBean.getProvince());
                                    holder.setText(R.id.text_Dingdan_city, resultBean.getCity());
                                    holder.setText(R.id.text_Dingdan_Content, resultBean.getContent());
                                    // Status "1" to "5" map to five label strings and RGB colours,
                                    // for example "4" gives "已完成" in (97,187,70). The checks are
                                    // separate ifs, so a value outside "1" to "5" sets nothing,
                                    // and the status view keeps what the layout or an earlier
                                    // bound row put there.
                                    if (resultBean.getStatus().equals("1")) {
                                        holder.setText(R.id.text_Dingdan_status, "未接单").setTextColor(R.id.text_Dingdan_status, Color.rgb(181, 181, 181));
                                    }
                                    if (resultBean.getStatus().equals("2")) {
                                        holder.setText(R.id.text_Dingdan_status, "已指定").setTextColor(R.id.text_Dingdan_status, Color.rgb(179, 204, 52));
                                    }
                                    if (resultBean.getStatus().equals("3")) {
                                        holder.setText(R.id.text_Dingdan_status, "进行中").setTextColor(R.id.text_Dingdan_status, Color.rgb(243, 127, 93));
                                    }
                                    if (resultBean.getStatus().equals("4")) {
                                        holder.setText(R.id.text_Dingdan_status, "已完成").setTextColor(R.id.text_Dingdan_status, Color.rgb(97, 187, 70));
                                    }
                                    if (resultBean.getStatus().equals("5")) {
                                        holder.setText(R.id.text_Dingdan_status, "已评价").setTextColor(R.id.text_Dingdan_status, Color.rgb(252, 183, 41));
                                    }
                                }
                            };
                            // A fresh adapter per response replaces the whole list rather than
                            // appending to it.
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                });
    }
}

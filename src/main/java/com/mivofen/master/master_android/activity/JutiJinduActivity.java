/*
 * Shows one order's detail and its progress history. The order id from the launching Intent is
 * appended to a detail URL, and the parsed response fills two photos, names, the order number, the
 * formatted install time, contact, address, remarks and region. The response's status list becomes
 * the data of a new MyRecyclerViewAdapter, whose convert maps each entry to a time, a detail text
 * and a stage label in a vertical list. initView must have bound the views and set the layout
 * manager before the response arrives, since the callback writes straight into those fields.
 */
package com.mivofen.master.master_android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.DingdanXiangqingBean;
import com.mivofen.master.master_android.utils.TimeUtils;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.view.CircleImageView;
import com.mivofen.master.master_android.view.CircleTransform;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class JutiJinduActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * Replaced on every response by the list from the server; the adapter built in the callback
     * reads its rows from it.
     */
    private ArrayList<DingdanXiangqingBean.ResultBean.OrdersStatusBean> mDatas;
    private CircleImageView mImageView_userPhoto;
    private CircleImageView mImageView_teamPhoto;
    private TextView mTextView_teamName;
    private TextView mTextView_userName;
    private TextView mTextView_dingdanNum;
    private TextView mTextView_orderTime;
    private TextView mTextView_lianxiren;
    private TextView mTextView_phone;
    private TextView mTextView_dizhi;
    private TextView mTextView_beizhu;
    private ArrayList<DingdanXiangqingBean.ResultBean> mResultBeen;
    private TextView mTextView_neirong;
    private TextView mTextView_privance;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tujijindu);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_jindu_xiangQing);
        mImageView_userPhoto = (CircleImageView) findViewById(R.id.imageView_jutijindu_userPhoto);
        mImageView_teamPhoto = (CircleImageView) findViewById(R.id.imageView_jutijindu_teamPhoto);
        mTextView_teamName = (TextView) findViewById(R.id.text_jutijindu_teamName);
        mTextView_userName = (TextView) findViewById(R.id.text_jutijindu_userName);
        mTextView_dingdanNum = (TextView) findViewById(R.id.text_vip_chaXun_jindu_recyclerItem_dingdannum);
        mTextView_orderTime = (TextView) findViewById(R.id.textView_jutijinduTime);
        mTextView_lianxiren = (TextView) findViewById(R.id.text_jutijindu_lianxiren);
        mTextView_phone = (TextView) findViewById(R.id.text_jutijindu_phone);
        mTextView_beizhu = (TextView) findViewById(R.id.text_jutijindu_beiZhu);
        mTextView_neirong = (TextView) findViewById(R.id.text_jutijindu_anzhuangneirong);
        mTextView_dizhi = (TextView) findViewById(R.id.text_jutijindu_anzhuangdizhi);
        mTextView_privance = (TextView) findViewById(R.id.text_jutijindu_privance);
        // A RecyclerView lays out no items without a layout manager, so one is set here before any
        // adapter is attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {


        // If this extra is absent, the request path ends in the text "null".
        String id = getIntent().getStringExtra("id");

        OkHttpUtils
                .get()
                .url("https://203.0.113.10/install/index.php/Home/Orders/detail/ordersId/" + id)
                .build()
                .execute(new Callback<DingdanXiangqingBean>() {
                    @Override
                    public DingdanXiangqingBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        DingdanXiangqingBean user = new Gson().fromJson(string, DingdanXiangqingBean.class);
                        return user;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(DingdanXiangqingBean response, int id) {

                        // Photo names from the response are joined to the uploads base path. The
                        // user photo is cropped round by CircleTransform while the team logo is
                        // not. Both show the logo while loading and fall back to it if loading
                        // fails.
                        Picasso
                                .with(JutiJinduActivity.this)
                                .load("https://www.service-portal.example/Uploads/" + response.getResult().getUserInfo().getPhoto())
                                .transform(new CircleTransform())
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.logo)
                                .into(mImageView_userPhoto);
                        Picasso
                                .with(JutiJinduActivity.this)
                                .load("https://www.service-portal.example/Uploads/" + response.getResult().getTeamInfo().getTeamlogo())
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.logo)
                                .into(mImageView_teamPhoto);
                        Log.e("LALALALALALALALA", "onResponse" + response.getResult().getTeamInfo().getTeamname());
                        mTextView_userName.setText(response.getResult().getUserInfo().getName());
                        mTextView_teamName.setText(response.getResult().getTeamInfo().getTeamname());
                        mTextView_dingdanNum.setText(response.getResult().getOrders_num());

                        // install_time arrives as a string and must be numeric: Long.parseLong
                        // throws NumberFormatException on a value such as "12a", and that stops
                        // the rest of this method.
                        long time = Long.parseLong(response.getResult().getInstall_time());
                        // Formatted by TimeUtils with the pattern year-month-day hours:minutes.
                        String ss = TimeUtils.milliseconds2String(time, "yyyy-MM-dd HH:mm");

                        mTextView_orderTime.setText(ss);
                        // The contact line reuses the user's name from userInfo, while the phone
                        // comes from the order result itself.
                        mTextView_lianxiren.setText("联系人:" + response.getResult().getUserInfo().getName());
                        mTextView_phone.setText("电话:" + response.getResult().getPhone());

                        mTextView_beizhu.setText("备注: " + response.getResult().getRemark());
                        mTextView_neirong.setText("安装内容: " + response.getResult().getContent());
                        mTextView_dizhi.setText("安装地址: " + response.getResult().getAddress());
                        // Province and city are joined with a single space.
                        mTextView_privance.setText(response.getResult().getProvince() + " " + response.getResult().getCity());

                        // The cast throws ClassCastException if the returned list object is not an
                        // ArrayList.
                        mDatas = (ArrayList<DingdanXiangqingBean.ResultBean.OrdersStatusBean>) response.getResult().getOrders_status();
                        // A new anonymous adapter is built for each response and bound to
                        // item_recycler_jindu rows; convert is called once per row with that row's
                        // status entry.
                        mAdapter = new MyRecyclerViewAdapter<DingdanXiangqingBean.ResultBean.OrdersStatusBean>(JutiJinduActivity.this, R.layout.item_recycler_jindu, mDatas) {
                            @Override
                            public void convert(MyViewHolder holder, DingdanXiangqingBean.ResultBean.OrdersStatusBean ordersStatusBean) {
                                // Each entry's time string is parsed and formatted the same way as
                                // the install time, so it must also be numeric.
                                String mm = TimeUtils.milliseconds2String(Long.parseLong(ordersStatusBean.getTime()), "yyyy-MM-dd HH:mm");
                                holder.setText(R.id.textView_jindu_time, mm);
                                holder.setText(R.id.text_jindu_beizhu, ordersStatusBean.getDetail());
                                // status codes 1-6 map to the progress stage labels
                                int i = Integer.parseInt(ordersStatusBean.getStatus());
                                // Integer.parseInt throws on a non-numeric status, and a value
                                // outside the listed cases matches nothing and sets no stage
                                // label.
                                switch (i) {
                                    case 1:
                                        holder.setText(R.id.textView_jindu_zhungtai, "到达现场");

                                        break;
                                    case 2:
                                        holder.setText(R.id.textView_jindu_zhungtai, "办理证件");
                                        break;
                                    case 3:
                                        holder.setText(R.id.textView_jindu_zhungtai, "开始施工");
                                        break;
                                    case 4:
                                        holder.setText(R.id.textView_jindu_zhungtai, "安装无异常");
                                        break;
                                    case 5:
                                        holder.setText(R.id.textView_jindu_zhungtai, "上传拍照");
                                        break;
                                    case 6:
                                        holder.setText(R.id.textView_jindu_zhungtai, "安装完成");
                                        break;
                                }
                            }


                        };
                        // setAdapter hands the new rows to the view; notifyDataSetChanged then
                        // asks it to rebind every row from mDatas.
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                });


    }
}

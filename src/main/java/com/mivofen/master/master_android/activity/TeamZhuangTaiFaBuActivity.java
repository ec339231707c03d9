/*
 * Shows one order's full details and its progress history for the id passed as the "OrderId"
 * extra, and offers a button that leads to TeamFaBuActivity. Before loading, initData stores the
 * id under "dingDanId" and clears "status" in shared preferences. It then requests the order
 * detail. On code "0000" the callback fills the header text views and loads two avatars with
 * Picasso. It then stores the last progress entry's status and attaches a new adapter that renders
 * each progress entry as one row. The button closes this screen whether or not the load has
 * finished.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.DingdanXiangqingBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.TimeUtils;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class TeamZhuangTaiFaBuActivity extends BaseActivity {

    /**
     * Gets its LinearLayoutManager in initView, but no adapter until a successful detail response
     * arrives. Until then the list stays empty.
     */
    private RecyclerView mRecyclerView;
    private CircleImageView mImageView_userPhoto;
    private CircleImageView mImageView_teamPhoto;
    private TextView mTextView_teamName;
    private TextView mTextView_userName;
    private TextView mTextView_dingdanNum;
    private TextView mTextView_orderTime;
    private TextView mTextView_lianxiren;
    private TextView mTextView_phone;
    private TextView mTextView_beizhu;
    private TextView mTextView_neirong;
    private TextView mTextView_dizhi;
    private TextView mTextView_privance;
    private MyRecyclerViewAdapter mAdapter;
    /**
     * The progress list taken from the response. It also backs the adapter, and its last element
     * is treated as the latest status.
     */
    private ArrayList<DingdanXiangqingBean.ResultBean.OrdersStatusBean> mDatas;
    private ArrayList<DingdanXiangqingBean.ResultBean> mResultBeen;//数据源
    private Button btn_team_fabuzhuangtai;

    /**
     * The title feature has to be requested before setContentView, or Android throws.
     */
    @Override
    protected void loadXml() {
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_zhuangtai);
    }

    /**
     * The layout manager is set here, once, so every adapter attached later lays rows out
     * vertically.
     */
    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_zhuangtai_fabu);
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
        btn_team_fabuzhuangtai = (Button) findViewById(R.id.button_team_fabuzhuangtai);
        //设置recycleview布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Opens TeamFaBuActivity and finishes this screen. Pressing back from the next screen
     * therefore skips this one.
     */
    @Override
    protected void setListener() {
        btn_team_fabuzhuangtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamZhuangTaiFaBuActivity.this,TeamFaBuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Writes both preference keys before the request is sent.
     */
    @Override
    protected void initData() {
        //接收上个界面传递的参数
        String OrderId = getIntent().getStringExtra("OrderId");
        Log.e("IDIDIDIDIDIDIDIDID","initData"+OrderId);
        //保存订单id,发布状态页面要用;最新进度等订单详情到了再存
        SharePreferencesUtiles.put(this, "dingDanId", OrderId);
        // "status" is cleared first. If the request fails or returns a code other than "0000", no
        // status value saved for an earlier order is left behind.
        SharePreferencesUtiles.put(this, "status", "");
        //向服务器请求数据
        OkHttpUtils.get()
                .url("https://www.app-server.example/index.php/Home/Orders/detail/ordersId/"+OrderId)
                .build()
                .execute(new Callback<DingdanXiangqingBean>() {
                    @Override
                    public DingdanXiangqingBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read into a string before parsing because string() can
                        // consume it only once.
                        String string = response.body().string();

                        DingdanXiangqingBean bean = new Gson().fromJson(string, DingdanXiangqingBean.class);
                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("加载失败");
                    }


                    @Override
                    public void onResponse(DingdanXiangqingBean response, int id) {
                        String code = response.getCode();
                        // Both avatars are built by appending the stored file name to the Uploads
                        // base URL. The app logo shows while an image loads and also replaces any
                        // image that fails.
                        if (code.equals("0000")) {
                            //用户头像
                            Picasso.with(TeamZhuangTaiFaBuActivity.this).load("https://www.app-server.example/Uploads/"+response.getResult().getUserInfo().getPhoto()).placeholder(R.mipmap.applogo).error(R.mipmap.applogo).into(mImageView_userPhoto);
                            //师傅队伍头像
                            Picasso.with(TeamZhuangTaiFaBuActivity.this).load("https://www.app-server.example/Uploads/"+response.getResult().getTeamInfo().getTeamlogo()).placeholder(R.mipmap.applogo).error(R.mipmap.applogo).into(mImageView_teamPhoto);
                            //用户名字
                            Log.e("LALALALALALALALA","onResponse"+response.getResult().getTeamInfo().getTeamname());
                            // The user's name is used twice: here as the header, and below with
                            // the "联系人:" prefix as the contact line.
                            mTextView_userName.setText(response.getResult().getUserInfo().getName());
                            //队伍名字
                            mTextView_teamName.setText(response.getResult().getTeamInfo().getTeamname());
                            //订单编号
                            mTextView_dingdanNum.setText(response.getResult().getOrders_num());
                            //安装日期
                            String ss = TimeUtils.milliseconds2String(Long.parseLong(response.getResult().getInstall_time()), "yyyy-MM-dd HH:mm");
                            // The install time was parsed with Long.parseLong, so a non-numeric
                            // value throws NumberFormatException inside this callback before any
                            // later view is filled.
                            mTextView_orderTime.setText(ss);
                            //联系人
                            mTextView_lianxiren.setText("联系人:"+response.getResult().getUserInfo().getName());
                            //手机号码
                            mTextView_phone.setText("电话:"+response.getResult().getPhone());
                            //备注
                            mTextView_beizhu.setText("备注: "+response.getResult().getRemark());
                            //安装内容
                            mTextView_neirong.setText("安装内容: "+response.getResult().getContent());
                            //安装地址
                            mTextView_dizhi.setText("安装地址: "+response.getResult().getAddress());
                            //省市
                            mTextView_privance.setText(response.getResult().getProvince()+" "+response.getResult().getCity());

                            //订单全部信息全部得到,开始设置进度
                            //先将进度得到
                            mDatas = (ArrayList<DingdanXiangqingBean.ResultBean.OrdersStatusBean>) response.getResult().getOrders_status();
                            //保存最新进度,发布状态页面要用
                            SharePreferencesUtiles.put(TeamZhuangTaiFaBuActivity.this, "status", mDatas.isEmpty() ? "" : mDatas.get(mDatas.size() - 1).getStatus());
                            //绑定recycleview,填入数据源
                            mAdapter = new MyRecyclerViewAdapter<DingdanXiangqingBean.ResultBean.OrdersStatusBean>(TeamZhuangTaiFaBuActivity.this,R.layout.item_recycler_jindu,mDatas) {
                                // convert fills one item_recycler_jindu row from one progress
                                // entry: the time, the detail text and a status label.
                                @Override
                                public void convert(MyViewHolder holder, DingdanXiangqingBean.ResultBean.OrdersStatusBean ordersStatusBean) {
                                    // Each entry's time string is parsed as a long and formatted
                                    // as "yyyy-MM-dd HH:mm", the same format used for the install
                                    // time.
                                    String mm = TimeUtils.milliseconds2String(Long.parseLong(ordersStatusBean.getTime()), "yyyy-MM-dd HH:mm");
                                    holder.setText(R.id.textView_jindu_time,mm);
                                    holder.setText(R.id.text_jindu_beizhu,ordersStatusBean.getDetail());
                                    //根据订单进度来初始化recycleview
                                    int i = Integer.parseInt(ordersStatusBean.getStatus());
                                    // Statuses 1 to 6 map to fixed labels. For example, "3" is
                                    // parsed to 3 and shows "开始施工". Any other number sets no label
                                    // on the holder.
                                    switch (i) {
                                        case 1:
                                            holder.setText(R.id.textView_jindu_zhungtai,"到达现场");
                                            break;
                                        case 2:
                                            holder.setText(R.id.textView_jindu_zhungtai,"办理证件");
                                            break;
                                        case 3:
                                            holder.setText(R.id.textView_jindu_zhungtai,"开始施工");
                                            break;
                                        case 4:
                                            holder.setText(R.id.textView_jindu_zhungtai,"安装无异常");
                                            break;
                                        case 5:
                                            holder.setText(R.id.textView_jindu_zhungtai,"上传拍照");
                                            break;
                                        case 6:
                                            holder.setText(R.id.textView_jindu_zhungtai,"安装完成");
                                            break;
                                    }
                                }
                            };
                            //为recycleview设置适配器
                            mRecyclerView.setAdapter(mAdapter);
                            // Each successful response builds a new adapter over the fresh list
                            // and replaces the previous one. The list is not updated in place.
                            mAdapter.notifyDataSetChanged();
                        }
                        // The failure codes for this endpoint are "2001" and "2003". Any other
                        // code leaves the screen with its empty views.
                        if (code.equals("2001")) {
                            ToastUtils.showShort("对不起,该订单无数据");
                        }
                        if (code.equals("2003")){
                            ToastUtils.showShort("对不起,该订单暂无数据");
                        }
                    }
                });
    }
}

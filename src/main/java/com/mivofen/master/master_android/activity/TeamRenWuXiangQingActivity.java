/*
 * Shows the details of one team task and lets the user accept or refuse it, with the task
 * identified by the "order_id" intent extra. initData fetches the task with a GET request, parses
 * the JSON with Gson into TeamTaskInfoBean and, on code "0000", copies the fields into eight text
 * views. setListener reads the same extra and the stored user_id, then binds two buttons. Each
 * button sends the two ids in the URL path to the accept or the refuse endpoint. On "0000" both
 * buttons open TeamAnZhuangTongZhiActivity and close this screen. Other known codes only show a
 * toast.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.TeamAcceptTaskBean;
import com.mivofen.master.master_android.bean.TeamRefuseTaskBean;
import com.mivofen.master.master_android.bean.TeamTaskInfoBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TeamRenWuXiangQingActivity extends BaseActivity {
    /**
     * Each of these text views is written once, from the detail response in initData. The task
     * fields are never changed after that.
     */
    private TextView textview_taskXiangQing_taskNum;
    private TextView textview_taskXiangQing_taskCon;
    private TextView textview_taskXiangQing_dianpu;
    private TextView textview_taskXiangQing_diqu;
    private TextView textview_taskXiangQing_dizhi;
    private TextView textview_taskXiangQing_time;
    private TextView textview_taskXiangQing_phone;
    private TextView Textview_taskXiangQing_beizhu;
    /**
     * Both buttons are bound in setListener, and each one sends its own request every time it is
     * pressed.
     */
    private Button btn_taskXiangQing_receive;
    private Button btn_taskXiangQing_giveUp;

    /**
     * The no-title feature is requested before setContentView because Android only accepts window
     * feature requests before content is added, and throws otherwise.
     */
    @Override
    protected void loadXml() {
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_renwuxiangqing);
    }

    /**
     * Looks up every view once. setListener and the network callbacks dereference these fields, so
     * this lookup must run before either of them.
     */
    @Override
    protected void initView() {
        textview_taskXiangQing_taskNum = (TextView) findViewById(R.id.textview_taskXiangQing_taskNum);
        textview_taskXiangQing_taskCon = (TextView) findViewById(R.id.textview_taskXiangQing_taskCon);
        textview_taskXiangQing_dianpu = (TextView) findViewById(R.id.textview_taskXiangQing_dianpu);
        textview_taskXiangQing_diqu = (TextView) findViewById(R.id.textview_taskXiangQing_diqu);
        textview_taskXiangQing_dizhi = (TextView) findViewById(R.id.textview_taskXiangQing_dizhi);
        textview_taskXiangQing_time = (TextView) findViewById(R.id.textview_taskXiangQing_time);
        textview_taskXiangQing_phone = (TextView) findViewById(R.id.textview_taskXiangQing_phone);
        Textview_taskXiangQing_beizhu = (TextView) findViewById(R.id.textview_taskXiangQing_beizhu);

        btn_taskXiangQing_receive = (Button) findViewById(R.id.btn_taskXiangQing_receive);
        btn_taskXiangQing_giveUp = (Button) findViewById(R.id.btn_taskXiangQing_giveUp);
    }

    /**
     * Binds the accept and refuse buttons. Both build their request from the same two ids, which
     * are read once here.
     */
    @Override
    protected void setListener() {
        //接收团队任务信息
        final String getOrder_id = getIntent().getStringExtra("order_id");
        // The ids are read when the listeners are bound and captured as finals, so every later
        // click uses these values. If no user id is stored, it falls back to an empty string.
        final String userId = (String) SharePreferencesUtiles.get(TeamRenWuXiangQingActivity.this,"user_id","");
        btn_taskXiangQing_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TeamRENWuLingQu","===========url===========https://www.app-server.example/index.php/Home/Orders/accept/ordersId/"+getOrder_id+"/userId/"+userId);
                // Accept is a GET with both ids as path segments. For example, order 15 and user 8
                // give .../accept/ordersId/15/userId/8.
                OkHttpUtils
                        .get()
                        .url("https://www.app-server.example/index.php/Home/Orders/accept" +"/ordersId/"+getOrder_id+"/userId/"+userId)
                        .build()
                        .execute(new Callback<TeamAcceptTaskBean>() {
                            @Override
                            public TeamAcceptTaskBean parseNetworkResponse(Response response, int id) throws Exception {
                                // string() reads the whole body and can be consumed only once per
                                // response. The text is therefore held in a local before Gson maps
                                // it onto the bean.
                                String string = response.body().string();
                                TeamAcceptTaskBean bean = new Gson().fromJson(string, TeamAcceptTaskBean.class);
                                return bean;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("对不起,接受订单失败");
                            }

                            @Override
                            public void onResponse(TeamAcceptTaskBean response, int id) {
                                // The codes are checked with separate ifs. They are distinct
                                // strings, so at most one branch runs, and a code outside these
                                // three, such as "2003", shows nothing.
                                String code = response.getCode();
                                if (code.equals("0000")) {
                                    ToastUtils.showShort("恭喜您,接受订单成功");
                                    //接受订单成功,进入安装通知界面
                                    Intent intent = new Intent(TeamRenWuXiangQingActivity.this, TeamAnZhuangTongZhiActivity.class);
                                    startActivity(intent);
                                    // finish() removes this detail screen from the back stack, so
                                    // pressing back from the next screen does not return to a task
                                    // that has already been accepted.
                                    finish();
                                }
                                if (code.equals("2001")) {
                                    ToastUtils.showShort("对不起,数据有误,接受订单失败");
                                }
                                if (code.equals("2002")){
                                    ToastUtils.showShort("对不起,接受订单失败");
                                }
                            }
                        });
            }
        });
        // Refuse mirrors accept: same ids, same URL shape, with only the endpoint segment changed
        // from accept to refuse.
        btn_taskXiangQing_giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TeamRENWuLingQu","===========url===========https://www.app-server.example/index.php/Home/Orders/refuse/ordersId/"+getOrder_id+"/userId/"+userId);

                OkHttpUtils
                        .get()
                        .url("https://www.app-server.example/index.php/Home/Orders/refuse"+"/ordersId/"+getOrder_id+"/userId/"+userId)
                        .build()
                        .execute(new Callback<TeamRefuseTaskBean>() {
                            @Override
                            public TeamRefuseTaskBean parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();
                                TeamRefuseTaskBean bean = new Gson().fromJson(string, TeamRefuseTaskBean.class);
                                return bean;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("对不起,拒绝订单失败");
                            }

                            @Override
                            public void onResponse(TeamRefuseTaskBean response, int id) {
                                // Success here leads to the same next screen as accepting. A
                                // refused task therefore also continues to
                                // TeamAnZhuangTongZhiActivity and closes this one.
                                String code = response.getCode();
                                if (code.equals("0000")) {
                                    ToastUtils.showShort("该订单已拒绝");
                                    //拒绝新任务
                                    Intent intent = new Intent(TeamRenWuXiangQingActivity.this, TeamAnZhuangTongZhiActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                if (code.equals("2001")) {
                                    ToastUtils.showShort("对不起,数据有误,拒绝订单失败");
                                }
                                if (code.equals("2002")){
                                    ToastUtils.showShort("对不起,拒绝订单失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // Reads order_id again instead of sharing the value captured in setListener. Both read the
        // same intent extra, so they see the same id.
        String getOrder_id = getIntent().getStringExtra("order_id");
        Log.e("TeamRenWuXiangQing","==========getorderId======="+getOrder_id);
        //请求数据(团队版新任务详情)
        Log.e("TeamRenWuXiangQing","==========URL======="+"https://www.app-server.example/index.php/Home/Orders/assignDetail/ordersId/"+getOrder_id);
        // The id is sent twice: once as a path segment, and once through addParams, which a GET
        // builder appends as a query string. For id 15, the request becomes
        // .../assignDetail/ordersId/15?ordersId=15.
        OkHttpUtils
                .get()
                .url("https://www.app-server.example/index.php/Home/Orders/assignDetail/ordersId/"+getOrder_id)
                .addParams("ordersId",getOrder_id)
                .build()
                .execute(new Callback<TeamTaskInfoBean>() {
                    @Override
                    public TeamTaskInfoBean parseNetworkResponse(Response response, int id) throws Exception {
                        String s = response.body().string();
                        TeamTaskInfoBean bean = new Gson().fromJson(s, TeamTaskInfoBean.class);
                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(TeamTaskInfoBean response, int id) {
                        String code = response.getCode();
                        // On "0000" every value is taken from the same result object, and the
                        // views are filled in a single pass.
                        if (code.equals("0000")) {
                            String task_num =  response.getResult().getOrders_num();
                            String task_con = response.getResult().getContent();
                            String dianpu = response.getResult().getStore_name();
                            // Province and city are joined with a hyphen. For example, province
                            // "A" and city "B" give "A-B" in the region view.
                            String diqu = response.getResult().getProvince()+"-"+response.getResult().getCity();
                            String dizhi = response.getResult().getAddress();
                            String time = response.getResult().getInstall_time();
                            String phone = response.getResult().getPhone();
                            String beizhu =(String) response.getResult().getRemark();
                            //赋值
                            textview_taskXiangQing_taskNum.setText(task_num);
                            textview_taskXiangQing_taskCon.setText(task_con);
                            textview_taskXiangQing_dianpu.setText(dianpu);
                            textview_taskXiangQing_diqu.setText(diqu);
                            textview_taskXiangQing_dizhi.setText(dizhi);
                            textview_taskXiangQing_time.setText(time);
                            textview_taskXiangQing_phone.setText(phone);
                            Textview_taskXiangQing_beizhu.setText(beizhu);

                        }
                        // These failure messages describe the detail lookup and differ from the
                        // ones shown by accept and refuse, even though the codes are the same.
                        if (code.equals("2001")) {
                            ToastUtils.showShort("对不起,该订单数据有误");
                        }
                        if (code.equals("2002")){
                            ToastUtils.showShort("对不起,该订单无数据");
                        }
                    }
                });
    }
}

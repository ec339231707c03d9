/*
 * Shows the details of one store, chosen by the "id" extra of the launching Intent. initData puts
 * that id into the request path and sends one GET, and Gson parses the body into a
 * VipDianpuXiangqingBean. onResponse copies eight fields of the result into the eight text views
 * that initView looked up, so initView must have run first. setListener attaches nothing.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.VipDianpuXiangqingBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺详情的Activity页面
 */

public class VipMainDianpuXiangqingActivity extends BaseActivity {


    private Button mButton;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;
    private TextView mTextView4;
    private TextView mTextView5;
    private TextView mTextView6;
    private TextView mTextView7;
    private TextView mTextView8;

    @Override
    protected void loadXml() {

            // The no-title feature has to be requested before setContentView adds content.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_vip_main_dianpu_xiangqing);

    }

    @Override
    protected void initView() {

        mButton = (Button) findViewById(R.id.button_dianPu_chaKan);
        mTextView1 = (TextView) findViewById(R.id.text_card_Id);     //卡号
        mTextView2 = (TextView) findViewById(R.id.text_show_case);   //代号
        mTextView3 = (TextView) findViewById(R.id.text_name);        //店名
        mTextView4 = (TextView) findViewById(R.id.text_create_data); //成立时间
        mTextView5 = (TextView) findViewById(R.id.text_manager);     //负责人
        mTextView6 = (TextView) findViewById(R.id.text_phone);       //座机
        mTextView7 = (TextView) findViewById(R.id.text_saler_name);  //销售员
        mTextView8 = (TextView) findViewById(R.id.text_address);     //地址


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        // A missing extra yields null, and string concatenation then puts the text "null" at the
        // end of the URL.
        final String id = intent.getStringExtra("id");

        // No connectivity check is made here; an offline failure arrives in onError.
        OkHttpUtils
                .get()
                .url("https://www.installer-app.example/index.php/Home/Store/info/storeId/" + id)
                .build()
                .execute(new Callback<VipDianpuXiangqingBean>() {
                    @Override
                    public VipDianpuXiangqingBean parseNetworkResponse(Response response, int id) throws Exception {

                        String string = response.body().string();
                        VipDianpuXiangqingBean user = new Gson().fromJson(string, VipDianpuXiangqingBean.class);

                        return user;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure every text view keeps the text it has from the layout.
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(VipDianpuXiangqingBean response, int id) {

                        // Every field read below assumes getResult() is non-null; each getter is
                        // called on the result again rather than on a stored reference.
                        String name = response.getResult().getName();
                        mTextView3.setText(name);
                        String card_id = response.getResult().getCard_id();
                        mTextView1.setText(card_id);
                        String show_case = response.getResult().getShow_case();
                        mTextView2.setText(show_case);
                        String create_date = response.getResult().getCreate_date();
                        mTextView4.setText(create_date);
                        String manager = response.getResult().getManager();
                        mTextView5.setText(manager);
                        String phone = response.getResult().getPhone();
                        mTextView6.setText(phone);
                        String salerName = response.getResult().getSaler_name();
                        mTextView7.setText(salerName);
                        String address = response.getResult().getAddress();
                        mTextView8.setText(address);


                    }
                });

    }
}

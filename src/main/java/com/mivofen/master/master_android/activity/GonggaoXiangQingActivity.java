/*
 * Shows one notice in detail. It takes an id and a time string from the launching Intent, fetches
 * the notice by id, and fills the title and content from the server, while the time is shown
 * straight from the Intent. initView binds the three text views that the network callback later
 * writes, and setListener attaches nothing.
 */
package com.mivofen.master.master_android.activity;

import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.GonggaoXiangqingBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class GonggaoXiangQingActivity extends BaseActivity {
    private TextView mTextView_title;
    private TextView mTextView_content;
    private TextView mTextView_time;

    @Override
    protected void loadXml() {
        // Called before setContentView, as Android requires for window features.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gonggaoxiangqing);

    }

    @Override
    protected void initView() {
        mTextView_title = (TextView) findViewById(R.id.text_gonggaoXiangqing_title);
        mTextView_content = (TextView) findViewById(R.id.text_gonggaoXiangqing_content);
        mTextView_time = (TextView) findViewById(R.id.text_gonggaoXiangqing_time);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // If this extra is absent, string concatenation puts the text "null" into the request
        // path.
        String id = getIntent().getStringExtra("id");
        // Final so the anonymous callback can capture it; the time is displayed as passed, with no
        // formatting.
        final String time = getIntent().getStringExtra("time");
        OkHttpUtils
                .get()
                .url("https://www.service-portal.example/index.php/Home/ComNotice/detail/id/" + id)
                .build()
                .execute(new Callback<GonggaoXiangqingBean>() {
                             @Override
                             public GonggaoXiangqingBean parseNetworkResponse(Response response, int id) throws Exception {
                                 String string = response.body().string();
                                 GonggaoXiangqingBean bean = new Gson().fromJson(string, GonggaoXiangqingBean.class);
                                 return bean;
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtils.showShort("加载失败");
                             }

                             @Override
                             public void onResponse(GonggaoXiangqingBean response, int id) {
                                 // Title and content both come from the result object inside the
                                 // parsed response.
                                 mTextView_title.setText(response.getResult().getTitle());
                                 mTextView_content.setText(response.getResult().getContent());
                                 mTextView_time.setText(time);


                             }
                         }
                );


    }
}

/*
 * Lets the user rate a finished order and post a written review. Three RatingBars score
 * efficiency, quality and attitude, and the text box holds the review. The launching Intent
 * supplies the order number to show ("num"), the order id ("id") and the team id ("team").
 * Pressing the button posts all of these with the stored user id to the Comment/add endpoint, and
 * the reply code picks a toast.
 */
package com.mivofen.master.master_android.activity;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.VipPingjiaBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述： 发表评价 Activity
 */
public class VipFabiaoPingjiaActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    private Button mButton_pingjia;
    private RatingBar mRatingBar_xiaoLv;
    private RatingBar mRatingBar_taidu;
    private TextView mTextView_num;
    private RatingBar mRatingBar_zhiLiang;
    private EditText mEditText_pingjia;

    /**
     * No title bar is requested before the layout is set, which is the order Android requires.
     */
    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_fabiaopingjia);
    }

    @Override
    protected void initView() {
        mTextView_num = (TextView) findViewById(R.id.text_vip_dingdanNum);
        mButton_pingjia = (Button) findViewById(R.id.button_fabiaopingjia);
        mEditText_pingjia = (EditText) findViewById(R.id.edit_vip_pingjia);
        mRatingBar_xiaoLv = (RatingBar) findViewById(R.id.ratingBar_xiaoLv);
        mRatingBar_zhiLiang = (RatingBar) findViewById(R.id.ratingBar_zhiLiang);
        mRatingBar_taidu = (RatingBar) findViewById(R.id.ratingBar_taiDu);

        // All three bars share this activity's onRatingChanged, which tells them apart by view id.
        mRatingBar_xiaoLv.setOnRatingBarChangeListener(this);
        mRatingBar_zhiLiang.setOnRatingBarChangeListener(this);
        mRatingBar_taidu.setOnRatingBarChangeListener(this);

    }

    @Override
    protected void setListener() {
        mButton_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read when the button is pressed, so each tap sends the current
                // text and ratings; nothing blocks repeat taps.
                OkHttpUtils.post()
                        .url("https://www.api-host.example/index.php/Home/Comment/add")
                        .addParams("user_id", (String) SharePreferencesUtiles.get(VipFabiaoPingjiaActivity.this, "user_id", ""))
                        .addParams("team_id", getIntent().getStringExtra("team"))
                        .addParams("orders_id", getIntent().getStringExtra("id"))
                        .addParams("content", mEditText_pingjia.getText().toString())
                        .addParams("efficient", String.valueOf(mRatingBar_xiaoLv.getRating()))
                        .addParams("quality", String.valueOf(mRatingBar_zhiLiang.getRating()))
                        .addParams("attitude", String.valueOf(mRatingBar_taidu.getRating()))
                        .build()
                        .execute(new Callback<VipPingjiaBean>() {
                            @Override
                            public VipPingjiaBean parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();
                                VipPingjiaBean user = new Gson().fromJson(string, VipPingjiaBean.class);
                                return user;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network or parse error shows the same toast as reply code
                                // 2002.
                                ToastUtils.showShort("失败");
                            }

                            @Override
                            public void onResponse(VipPingjiaBean response, int id) {
                                // Only codes 0000, 2001 and 2002 give a toast; any other code is
                                // ignored without a message. The screen stays open after success.
                                if (response.getCode().equals("0000")) {
                                    ToastUtils.showShort("成功");
                                }
                                if (response.getCode().equals("2001")) {
                                    ToastUtils.showShort("数据有误");
                                }
                                if (response.getCode().equals("2002")) {
                                    ToastUtils.showShort("失败");
                                }

                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the order number passed in under the "num" extra.
        mTextView_num.setText(getIntent().getStringExtra("num"));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Picks the changed bar by its id and stores the rating on that same bar's field. Ids
        // outside the three bars are ignored.
        switch (ratingBar.getId()) {
            case R.id.ratingBar_xiaoLv:
                mRatingBar_xiaoLv.setRating(rating);
                break;
            case R.id.ratingBar_zhiLiang:
                mRatingBar_zhiLiang.setRating(rating);
                break;
            case R.id.ratingBar_taiDu:
                mRatingBar_taidu.setRating(rating);
                break;
        }
    }
}

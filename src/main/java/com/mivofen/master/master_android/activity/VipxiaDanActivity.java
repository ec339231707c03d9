/*
 * Order form that gathers installation details plus an optional store and team, and posts them as
 * a new order. Two rows start picker screens for a result, and onActivityResult stores the chosen
 * ids in mStoreId and mTeamId and shows the chosen names. The submit handler checks six required
 * fields, converts the install time text to epoch milliseconds, and posts everything with the
 * stored user id. A "0000" reply closes the form; other codes and failed requests only show a
 * failure toast.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.XiaDanBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下单页面
 */
public class VipxiaDanActivity extends BaseActivity {
    private EditText mEditText_content, mEditText_province, mEditText_city, mEditText_address, mEditText_phone, mEditText_time, mEditText_remark;
    private RelativeLayout mLayout_dianpu, mLayout_team;
    private TextView mTextView_dianpu, mTextView_team;
    private Button mButton_submit;
    /**
     * Stays empty until a store is picked and is sent as-is, so an order made without a choice
     * carries an empty store_id. mTeamId below works the same way for team_id.
     */
    private String mStoreId = "";
    private String mTeamId = "";

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_xiadan);
    }

    @Override
    protected void initView() {
        mEditText_content = (EditText) findViewById(R.id.edit_xiadan_content);
        mEditText_province = (EditText) findViewById(R.id.edit_xiadan_province);
        mEditText_city = (EditText) findViewById(R.id.edit_xiadan_city);
        mEditText_address = (EditText) findViewById(R.id.edit_xiadan_address);
        mEditText_phone = (EditText) findViewById(R.id.edit_xiadan_phone);
        mEditText_time = (EditText) findViewById(R.id.edit_xiadan_time);
        mEditText_remark = (EditText) findViewById(R.id.edit_xiadan_remark);
        mLayout_dianpu = (RelativeLayout) findViewById(R.id.relative_xiadan_dianpu);
        mLayout_team = (RelativeLayout) findViewById(R.id.relative_xiadan_team);
        mTextView_dianpu = (TextView) findViewById(R.id.text_xiadan_dianpu);
        mTextView_team = (TextView) findViewById(R.id.text_xiadan_team);
        mButton_submit = (Button) findViewById(R.id.btn_xiadan_submit);
    }

    @Override
    protected void setListener() {
        //选择店铺
        mLayout_dianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is sent, but onActivityResult tells results apart by result code
                // only. The store picker therefore has to answer with result code 2 for its choice
                // to be kept.
                startActivityForResult(new Intent(VipxiaDanActivity.this, VipZaixianXiaDanActivity.class), 2);
            }
        });
        //选择团队
        mLayout_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the same way, the team picker must reply with result code 3 for its choice to
                // be kept.
                startActivityForResult(new Intent(VipxiaDanActivity.this, TeamListActivity.class), 3);
            }
        });
        mButton_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText_content.getText().toString();
                String province = mEditText_province.getText().toString();
                String city = mEditText_city.getText().toString();
                String address = mEditText_address.getText().toString();
                String phone = mEditText_phone.getText().toString();
                String time = mEditText_time.getText().toString();
                // Remark is the only optional text. A field holding only spaces counts as filled,
                // because only exact empty strings are rejected.
                if (content.equals("") || province.equals("") || city.equals("") || address.equals("") || phone.equals("") || time.equals("")) {
                    ToastUtils.showShort("请填写完整信息");
                    return;
                }
                //安装时间转成毫秒
                long installTime;
                try {
                    // The text is parsed against "yyyy-MM-dd HH:mm" in the device's default time
                    // zone, and getTime() gives epoch milliseconds. Text that does not start in
                    // that shape, such as a date with no time part, throws ParseException.
                    installTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
                } catch (ParseException e) {
                    // A time that cannot be parsed stops the submit before any request, with a
                    // toast showing the expected format.
                    ToastUtils.showShort("安装时间格式:2026-12-20 10:00");
                    return;
                }
                // The user id is read under "user_id", and the empty string is sent when none is
                // stored.
                String userId = (String) SharePreferencesUtiles.get(VipxiaDanActivity.this, "user_id", "");
                // install_time is sent as the decimal millisecond count produced by
                // String.valueOf, not as the typed text.
                OkHttpUtils.post()
                        .url(Url_Register.URL_XIADAN)
                        .addParams("userId", userId)
                        .addParams("content", content)
                        .addParams("province", province)
                        .addParams("city", city)
                        .addParams("address", address)
                        .addParams("phone", phone)
                        .addParams("install_time", String.valueOf(installTime))
                        .addParams("remark", mEditText_remark.getText().toString())
                        .addParams("store_id", mStoreId)
                        .addParams("team_id", mTeamId)
                        .build()
                        .execute(new Callback<XiaDanBean>() {
                            @Override
                            public XiaDanBean parseNetworkResponse(Response response, int id) throws Exception {
                                return new Gson().fromJson(response.body().string(), XiaDanBean.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request gives the same toast as a rejected order, and
                                // the form stays filled for another try.
                                ToastUtils.showShort("下单失败");
                            }

                            @Override
                            public void onResponse(XiaDanBean response, int id) {
                                // Only the exact "0000" code closes the form; any other code keeps
                                // the entered data on screen.
                                if (response.getCode().equals("0000")) {
                                    ToastUtils.showShort("下单成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort("下单失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases are chosen by result code alone: 2 sets the store and 3 sets the team. A new pick
        // replaces the earlier choice of the same kind, and the other choice is left as it was.
        if (resultCode == 2) {
            mStoreId = data.getStringExtra("store_id");
            mTextView_dianpu.setText(data.getStringExtra("name"));
        }
        if (resultCode == 3) {
            // The team's id arrives under "userId" and its display name under "gongsi".
            mTeamId = data.getStringExtra("userId");
            mTextView_team.setText(data.getStringExtra("gongsi"));
        }
    }
}

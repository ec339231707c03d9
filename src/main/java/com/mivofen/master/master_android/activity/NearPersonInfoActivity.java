/*
 * Shows another user's profile. initData reads a username from the launching Intent, fetches that
 * user's info, and fills the avatar, name, nickname, contact and address views. The user's id from
 * that response is written to shared preferences under "nearPerson_id", and initJifen reads it
 * back from there for the points request. The put must therefore happen before initJifen is
 * called. Each response body is parsed with Gson in parseNetworkResponse and passed to onResponse.
 * Only code "0000" updates the screen, and request failures show a toast.
 */
package com.mivofen.master.master_android.activity;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.UserInfoBean;
import com.mivofen.master.master_android.bean.UserIntegralTotalBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class NearPersonInfoActivity extends BaseActivity {
    private Button btn_addFriend;
    private CircleImageView imageView_nearPerson_userPhoto;
    private TextView textview_nearPerson_userName, textview_nearPerson_userNickName, textivew_nearPerson_phone, textview_nearPerson_address, textview_nearPerson_jifen;


    @Override
    protected void loadXml() {
        // Must precede setContentView, because window features cannot be requested once content is
        // set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nearpersoninfo);
    }

    @Override
    protected void initView() {
        imageView_nearPerson_userPhoto = (CircleImageView) findViewById(R.id.imageView_nearPerson_userPhoto);//头像
        textview_nearPerson_userName = (TextView) findViewById(R.id.textview_nearPerson_userName);//用户名
        textview_nearPerson_userNickName = (TextView) findViewById(R.id.textview_nearPerson_userNickName);//昵称
        textivew_nearPerson_phone = (TextView) findViewById(R.id.textview_nearPerson_phone);//手机
        textview_nearPerson_address = (TextView) findViewById(R.id.textview_nearPerson_address);//地址
        textview_nearPerson_jifen = (TextView) findViewById(R.id.textview_nearPerson_jifen);//积分
        btn_addFriend= (Button) findViewById(R.id.btn_addFriend);

    }

    @Override
    protected void setListener() {
        // The add-friend button only shows a toast and sends no request.
        btn_addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("添加好友");

            }
        });

    }

    @Override
    protected void initData() {

        //接收用户名
        final String getUsername = getIntent().getStringExtra("getUsername");
        Log.e("NearPersonInfo", "======getUserName========" + getUsername);

        Log.e("NearPersonInfo", "=====URL=========https://www.service-host.example/index.php/Home/User/userInfo/username/" + getUsername);
        // The username is sent twice, as the last path segment and as a "username" query
        // parameter.
        OkHttpUtils.get().url("https://www.service-host.example/index.php/Home/User/userInfo/username/" + getUsername).addParams("username", getUsername).build().execute(new Callback<UserInfoBean>() {
            @Override
            public UserInfoBean parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the whole body as a string and maps it onto UserInfoBean. The returned
                // object is what onResponse receives.
                String string = response.body().string();
                UserInfoBean bean = new Gson().fromJson(string, UserInfoBean.class);
                return bean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(UserInfoBean response, int id) {


                String code = response.getCode();
                Log.e("NearPerson", "code========" + code);
                // Any code other than "0000" leaves every view showing its layout default.
                if (code.equals("0000")) {
                    // The photo field is a file name appended to the uploads base path. The logo
                    // is shown while loading and if the image fails.
                    Picasso.with(NearPersonInfoActivity.this).load("https://www.service-host.example/Uploads/" + response.getResult().getPhoto()).placeholder(R.mipmap.logo).error(R.mipmap.logo)
                            .into(imageView_nearPerson_userPhoto);


                    String nearPerson_id = response.getResult().getId();
                    // Overwrites any earlier stored id, so the points request made next uses this
                    // user's id rather than one from a previous visit.
                    SharePreferencesUtiles.put(NearPersonInfoActivity.this, "nearPerson_id", nearPerson_id);
                    //积分
                    initJifen();

                    String nickName = response.getResult().getName().toString();
                    String urgentContact = response.getResult().getUrgent_contact();
                    String address = response.getResult().getAddress();

                    textview_nearPerson_userName.setText(getUsername);
                    Log.e("NearPsersonInfo", "====nickname==" + nickName);
                    Log.e("NearPsersonInfo", "=====username======" + getUsername);
                    Log.e("NearPsersonInfo", "=====urgentContact==" + urgentContact);
                    Log.e("NearPsersonInfo", "====address===" + address);
                    // Empty strings are skipped, so the layout's existing text stays in place
                    // instead of being blanked.
                    if (!"".equals(nickName)) {
                        textview_nearPerson_userNickName.setText(nickName);
                    }

                    if (!"".equals(urgentContact)) {
                        textivew_nearPerson_phone.setText(urgentContact);
                    }
                    if (!"".equals(address)) {
                        textview_nearPerson_address.setText(address);
                    }
                }

            }
        });
    }

    /**
     * Fetches the points total for the stored user id and writes it into the points view when the
     * response code is "0000".
     */
    private void initJifen() {
        // Falls back to "" when the key has never been stored, and the request is then sent with
        // an empty userId.
        String nearPerson_id = (String) SharePreferencesUtiles.get(NearPersonInfoActivity.this, "nearPerson_id", "");
        OkHttpUtils.get().url("https://www.service-host.example/index.php/Home/Integral/total/userId").addParams("userId", nearPerson_id).build().execute(new Callback<UserIntegralTotalBean>() {
            @Override
            public UserIntegralTotalBean parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                UserIntegralTotalBean bean = new Gson().fromJson(string, UserIntegralTotalBean.class);
                return bean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(UserIntegralTotalBean response, int id) {


                if (response.getCode().equals("0000")) {
                    // The result is cast to String and shown exactly as returned.
                    String integral = (String) response.getResult();
                    textview_nearPerson_jifen.setText(integral);
                }


            }
        });



    }
}

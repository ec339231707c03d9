/*
 * Shows the profile of a user identified by a scanned link. initData takes the text after the
 * first "=" in the "url" intent extra as a username and requests that user's info from the
 * backend. On code "0000" it fills in the username, name and address fields and loads the photo
 * with Picasso. Any other code, or a failed request, only shows a toast.
 */
package com.mivofen.master.master_android.activity;

import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.UserInfoBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SaoyisaoResultChatActivity extends BaseActivity {
    private Button mButton_tianjia;
    private ImageView mImageView_touxiang;
    private TextView mTextView_phoneNumeber;
    private TextView mTextView_nickName;
    private TextView mTextView_lianxiren;
    private TextView mTextView_dizhi;
    private TextView mTextView_jifen;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout has to be set here because initView looks up every view by id in it;
        // supportRequestWindowFeature above must come before this call.
        setContentView(R.layout.activity_mingpian_tianjia);
    }

    @Override
    protected void initView() {
        mTextView_phoneNumeber = (TextView) findViewById(R.id.textview_tianjia_mingpian_userName);
        mTextView_nickName = (TextView) findViewById(R.id.textview_tianjia_mingpian_userNickName);
        mTextView_lianxiren = (TextView) findViewById(R.id.text_mingpian_tianjia_lianxiren);
        mTextView_dizhi= (TextView) findViewById(R.id.text_mingpian_tianjia_dizhi);
        mTextView_jifen= (TextView) findViewById(R.id.text_mingpian_tianjia_jifen);
        mImageView_touxiang= (ImageView) findViewById(R.id.imageView_mingpian_tianjia_userPhoto);
        mButton_tianjia = (Button) findViewById(R.id.button_tianjiahaoyou);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        String s="房估字(2014)第YPQD0006号";
        int i1 = s.indexOf("第");
        int i2 = s.indexOf("号");
        String jieguo = s.substring(i1+1, i2);
        Log.e("XXXXXXXXXXXXXXXXXXXX", "initData: "+jieguo);


        // Needs the activity to have been started with a "url" extra; without it getStringExtra
        // returns null and the indexOf call below throws.
        String url = getIntent().getStringExtra("url");
        // the scanned url carries the id after "="
        int i = url.indexOf("=");
        // If the url has no "=", indexOf gives -1 and substring(0) keeps the whole url; for
        // example "a?u=138" gives "138".
        String substring = url.substring(i+1);
        Log.e("AAAAAAAAAAAAAAAA", "initData: "+substring);
        OkHttpUtils
                .get()
                .url("https://www.app-backend.example/index.php/Home/User/userInfo/username/" + substring)
                .build()
                .execute(new Callback<UserInfoBean>() {
                    @Override
                    public UserInfoBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once into a string and parsed with Gson; a parsing
                        // exception goes to onError rather than onResponse.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean = gson.fromJson(string, UserInfoBean.class);
                        return userInfoBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(UserInfoBean response, int id) {
                        // Putting the constant first means a reply whose code is null also takes
                        // the not-found branch instead of throwing.
                        if (!"0000".equals(response.getCode())) {
                            ToastUtils.showShort("对不起，暂无该用户信息");
                            return;
                        }
                        // Fields are filled only after the code check, so a failed lookup leaves
                        // the layout's own default text in place.
                        mTextView_phoneNumeber.setText(response.getResult().getUsername());
                        mTextView_nickName.setText(response.getResult().getName());
                        mTextView_dizhi.setText(response.getResult().getAddress());
                        // The photo field is a file name relative to the backend's Uploads
                        // directory, so it is appended to that base before Picasso loads it into
                        // the avatar view.
                        Picasso.with(SaoyisaoResultChatActivity.this).load("https://www.app-backend.example/Uploads/" + response.getResult().getPhoto()).into(mImageView_touxiang);
                    }
                });
    }
}

/*
 * Fetches the current user's profile over HTTP and, when the code is 0000, stores the name as the
 * app-wide nickname and pushes it to the chat client. The URL is the user-info endpoint with the
 * saved chat user name appended, so DemoHelper must be initialised and a name saved first.
 * parseNetworkResponse turns the body into a UserInfoBean, which onResponse then receives.
 */
package com.mivofen.master.master_android.chat;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.mivofen.master.master_android.application.App;
import com.mivofen.master.master_android.bean.UserInfoBean;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 取当前用户资料，记下昵称
 */
public class UserProfileManager {

    public void asyncGetCurrentUserInfo() {
        OkHttpUtils.get().url(Url_Register.URL_USER_GETUSERINFO + DemoHelper.getInstance().getCurrentUsernName())
                .build().execute(new Callback<UserInfoBean>() {
            @Override
            public UserInfoBean parseNetworkResponse(Response response, int id) throws Exception {
                // Reads the body as text and maps it with Gson into UserInfoBean.
                return new Gson().fromJson(response.body().string(), UserInfoBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(UserInfoBean response, int id) {
                // Calling equals on the literal avoids a null dereference when code is missing;
                // any code other than 0000 leaves the nickname untouched.
                if ("0000".equals(response.getCode())) {
                    App.currentUserNick = response.getResult().getName();
                    EMClient.getInstance().updateCurrentUserNick(App.currentUserNick);
                }
            }
        });
    }
}

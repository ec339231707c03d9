/*
 * Login screen that checks an 11-digit phone number and password. It posts them with the latitude
 * and longitude fields to a remote login endpoint and stores the returned user fields in shared
 * preferences. On code "0000" it logs into the Hyphenate chat client and opens a home activity
 * chosen by role_id. If the chat helper already reports a logged-in user, onCreate sets no layout,
 * opens the chat MainActivity and sets autoLogin. MyLog, Myregister and Myforget take a View
 * argument, the signature Android uses for XML onClick handlers. currentUsername, currentPassword
 * and progressShow are shared between MyLog and its nested network and chat callbacks.
 */
package com.mivofen.master.master_android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Subordinate_Main;
import com.mivofen.master.master_android.activity.KindRegisterActivity;
import com.mivofen.master.master_android.activity.ForgotPassWordActivity;
import com.mivofen.master.master_android.application.App;
import com.mivofen.master.master_android.bean.LoginBean;
import com.mivofen.master.master_android.chat.DemoHelper;
import com.mivofen.master.master_android.chat.db.DemoDBManager;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.view.MyProgressDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    public static final int REQUEST_CODE_SETNICK = 1;
    private EditText usernameEditText;
    private EditText passwordEditText;
    /**
     * True while the chat-login progress dialog is meant to be active. Only a cancel of that
     * dialog clears it, and the chat onError callback shows nothing when it is false.
     */
    private boolean progressShow;

    /**
     * Trimmed copies of the inputs captured in MyLog. The chat login reuses them after the HTTP
     * response arrives, so they must be set before the request is sent.
     */
    private String currentUsername;
    private String currentPassword;
    private Button btn_login;
    private LocationManager locationManager;
    /**
     * Nothing in this class assigns these after initialization, so the login request always sends
     * 0.0 for both coordinates.
     */
    private double latitude=0.0; // 纬度
    private double longitude = 0.0; // 经度
    /**
     * Set only when onCreate finds an existing chat session; onResume returns early on it.
     */
    private boolean autoLogin = false;
    private Button btn_forget;
    private Button btn_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before any content view is set, so this call stays
        // ahead of setContentView in the else branch.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Already logged in: the chat MainActivity is started and no layout is set, so every view
        // field stays null for this instance.
        if (DemoHelper.getInstance().isLoggedIn()) {
            autoLogin = true;
            startActivity(new Intent(MainActivity.this, com.mivofen.master.master_android.chat.ui.MainActivity.class));

        } else {
            setContentView(R.layout.activity_main);
            btn_login = (Button)findViewById(R.id.login);
            btn_forget = (Button)findViewById(R.id.forget);
            btn_register = (Button)findViewById(R.id.register);
            usernameEditText = (EditText) findViewById(R.id.username);
            passwordEditText = (EditText) findViewById(R.id.passworld);
            // The phone input type suits the "1" plus ten digits format that MyLog later requires.
            usernameEditText.setInputType( InputType.TYPE_CLASS_PHONE);
            // Any edit to the username clears the password field, so a password typed for one
            // number is not sent with another.
            usernameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passwordEditText.setText(null);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Prefills the user name the chat helper remembers. Setting the text also fires the
            // watcher above, which clears the still-empty password.
            if(DemoHelper.getInstance().getCurrentUsernName()!=null){
                usernameEditText.setText(DemoHelper.getInstance().getCurrentUsernName());
            }

        }
    }

    public void MyLog(View view) {
        // Offline: show a toast and return before any input is read or request made.
        if (!EaseCommonUtils.isNetWorkConnected(MainActivity.this)) {
            Toast.makeText(MainActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // One slot per role. The anonymous callback may capture only effectively final locals,
            // so the final array reference is captured and its slots are filled later.
            final Intent[] intent = new Intent[4];

            if (!EaseCommonUtils.isNetWorkConnected(this)) {
                Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                return;
            } else {

                currentUsername = usernameEditText.getText().toString().trim();
                currentPassword = passwordEditText.getText().toString().trim();
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                // The whole string must be "1" followed by exactly ten digits. For example,
                // 12345678901 passes, while 1234567890 (ten digits) or 22345678901 fails and goes
                // to the message branches below.
                if (currentUsername.matches("1\\d{10}")) {
                    // A non-blank trimmed password sends the request. The request params read the
                    // EditTexts again without trimming, while the checks here and the chat login
                    // use the trimmed copies.
                    if (currentPassword != null && !currentPassword.equals("")) {
                        //网络请求数据
                        OkHttpUtils
                                .post()
                                .url("https://www.login-service.example/index.php/Home/Sign/login")
                                .addParams("username", String.valueOf(usernameEditText.getText()))
                                .addParams("password", String.valueOf(passwordEditText.getText()))
                                .addParams("latitude",String.valueOf(latitude))
                                .addParams("longitude",String.valueOf(longitude))
                                .build()
                                .execute(new Callback<LoginBean>() {
                                    // Converts the raw response before onResponse sees it. The
                                    // whole body is read as one string and mapped onto LoginBean
                                    // with Gson.
                                    @Override
                                    public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                                        String string = response.body().string();
                                        LoginBean user = new Gson().fromJson(string, LoginBean.class);
                                        return user;
                                    }
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A failed request only shows a short toast; no preference
                                        // or field is changed.
                                        ToastUtils.showShort("登录失败");
                                    }
                                    @Override
                                    public void onResponse(LoginBean response, int id) {
                                        // A non-null result always stores the user fields first,
                                        // whatever the code is, and only code "0000" then goes on
                                        // to chat login and navigation. Codes 2003 to 2006 show
                                        // their toasts only when the result is null; any other
                                        // code with a null result does nothing.
                                        String Code = response.getCode();
                                        if(response.getResult()!=null){
                                            // getResult is cast to a raw Map, and the values below
                                            // are looked up by their JSON key names.
                                            Map map=(Map)response.getResult();
                                            Log.e("MainActivitycode","========"+response.getCode());
                                            Log.e("=====================","============"+map);
                                            // Each response value is written under a preference
                                            // key of the same name, except the response's "id",
                                            // which is stored as "user_id".
                                            SharePreferencesUtiles.put(MainActivity.this, "role_id", map.get("role_id"));
                                            SharePreferencesUtiles.put(MainActivity.this, "user_id", map.get("id"));
                                            SharePreferencesUtiles.put(MainActivity.this, "username", map.get("username"));
                                            SharePreferencesUtiles.put(MainActivity.this, "name",map.get("name"));
                                            SharePreferencesUtiles.put(MainActivity.this, "level",map.get("level"));
                                            SharePreferencesUtiles.put(MainActivity.this, "photo",map.get("photo"));
                                            String getUsername = (String) SharePreferencesUtiles.get(MainActivity.this, "username", "");
                                            Log.e("++++++++++++++","name"+getUsername);
                                            // HuanXinLogin only starts the asynchronous chat
                                            // login. The role activity is started and this screen
                                            // finished while that login is still running.
                                            if(Code.equals("0000")){
                                                HuanXinLogin();
                                                // role_id values "1" to "4" each open a different
                                                // home activity. The checks are separate ifs, but a
                                                // single value can match at most one. Any other
                                                // value starts nothing and leaves this screen open.
                                                if (map.get("role_id").equals("1")) {
                                                    intent[0] = new Intent(MainActivity.this, Activity_Vip_Main.class);
                                                    startActivity(intent[0]);
                                                    MainActivity.this.finish();
                                                }
                                                if (map.get("role_id").equals("2")) {
                                                    intent[1]= new Intent(MainActivity.this, Activity_Vip_Subordinate_Main.class);
                                                    startActivity(intent[1]);
                                                    MainActivity.this.finish();
                                                }
                                                if (map.get("role_id").equals("3")) {
                                                    intent[2] = new Intent(MainActivity.this, Activity_InstallationTeam_Main.class);
                                                    startActivity(intent[2]);
                                                    MainActivity.this.finish();
                                                }
                                                if (map.get("role_id").equals("4")) {
                                                    intent[3] = new Intent(MainActivity.this, Activity_Person_Main.class);
                                                    startActivity(intent[3]);
                                                    MainActivity.this.finish();
                                                }
                                            }
                                        }else if(Code.equals("2003")){
                                            ToastUtils.showShort("对不起，暂无该用户");
                                        }else if(Code.equals("2004")){
                                            ToastUtils.showShort("密码不正确");
                                        }else if(Code.equals("2005")){
                                            ToastUtils.showShort("手机号格式不正确");
                                        }else if(Code.equals("2006")){
                                            ToastUtils.showShort("用户被锁定");
                                        }
                                    }

                                    // Runs the chat login with the trimmed currentUsername and
                                    // currentPassword. Touching outside cannot dismiss the
                                    // progress dialog, but a cancel clears progressShow, which
                                    // silences a later failure message.
                                    private void HuanXinLogin() {
                                        // Set before the dialog appears so that onError reports
                                        // failures unless the user cancels first.
                                        progressShow = true;
                                        final MyProgressDialog pd = new MyProgressDialog(MainActivity.this,"登录中");
                                        pd.setCanceledOnTouchOutside(false);
                                        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                progressShow = false;
                                            }
                                        });
                                        // Shown before the DB close and the login call, so the
                                        // dialog covers the whole chat login.
                                        pd.show();
                                        // close the DB before login
                                        DemoDBManager.getInstance().closeDB();
                                        // reset current user name before login
                                        DemoHelper.getInstance().setCurrentUserName(currentUsername);

                                        // call login method
                                        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

                                            @Override
                                            public void onSuccess() {
                                                // The login may complete after this activity has
                                                // already finished in the role branch, so the
                                                // dismiss is guarded by isFinishing and isShowing.
                                                if (!MainActivity.this.isFinishing() && pd.isShowing()) {
                                                    pd.dismiss();
                                                }
                                                // ** manually load all local groups and
                                                // conversations   环信获取所有群组方法
                                                EMClient.getInstance().groupManager().loadAllGroups();
                                                EMClient.getInstance().chatManager().loadAllConversations();
                                                // update current user's display name
                                                boolean updatenick =  EMClient.getInstance().updateCurrentUserNick(
                                                        App.currentUserNick.trim());
                                                // A failed nick update is only logged; the rest of
                                                // the success path still runs.
                                                if (!updatenick) {
                                                    Log.e("LoginActivity", "update current user nick fail");
                                                }
                                                // get user's info
                                                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                                                // The role branch may already have finished this
                                                // activity before the chat login completes, in which
                                                // case this call closes it a second time.
                                                finish();
                                            }

                                            @Override
                                            public void onProgress(int progress, String status) {
                                                Log.d(TAG, "login: onProgress");
                                            }

                                            @Override
                                            public void onError(final int code, final String message) {
                                                Log.d(TAG, "login: onError: " + code);
                                                // If the user cancelled the dialog, the failure is
                                                // only logged and no toast appears.
                                                if (!progressShow) {
                                                    return;
                                                }
                                                // The dismiss and toast are posted with
                                                // runOnUiThread, where dialog and toast calls
                                                // belong, rather than run on whatever thread
                                                // delivers this callback.
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        pd.dismiss();
                                                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });

                                    }
                                });
                    } else {
                        ToastUtils.showShort("请输入密码");
                    }
                } else {
                    // Reached when the username fails the format check. The branches pick the most
                    // specific message: both empty, then empty password, then empty username,
                    // otherwise a bad format. For example, username "123" with an empty password
                    // gets the password prompt.
                    if (currentPassword.equals("") && currentUsername.equals("")) {
                        ToastUtils.showShort("手机号密码不能为空");
                    } else if (currentPassword.equals("") || currentPassword == null) {
                        ToastUtils.showShort("请输入密码");
                    } else if (currentUsername.equals("") || currentUsername == null) {
                        ToastUtils.showShort("请输入手机号码");
                    } else if (!currentUsername.matches("1\\d{10}")) {
                        ToastUtils.showShort("请输入正确的手机号码");
                    }
                }
            }
        }

    }
    /**
     * Starts registration without finishing this activity, so back returns to the login screen.
     */
    public void Myregister(View v){
        Intent intent = new Intent(this,KindRegisterActivity.class);
        startActivity(intent);
    }
    public void Myforget(View v){
        Intent intent = new Intent(this,ForgotPassWordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With autoLogin set, the method returns; either way no further work follows here.
        if (autoLogin) {
            return;
        }
    }
}

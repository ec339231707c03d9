/*
 * Runs the general settings screen: it shows the cache size, clears the cache after a confirm
 * dialog, opens the security, feedback and about screens, and logs out. Logging out reads
 * "role_id", shows a progress dialog and calls DemoHelper's logout. On success the callback closes
 * the main screen for that role through a static reference, closes the chat screen if its static
 * reference is set, finishes this screen and starts the app's MainActivity. On error it dismisses
 * the progress dialog and shows a toast. initData fills the cache-size label, and the clear-cache
 * dialog refreshes it again.
 */
package com.mivofen.master.master_android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.chat.DemoHelper;
import com.mivofen.master.master_android.chat.ui.MainActivity;
import com.mivofen.master.master_android.utils.DataCleanUtils;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.hyphenate.EMCallBack;

import java.io.File;

/**
 * 通用设置页面
 */
public class VipMyTongyongShezhiActivity extends BaseActivity {


    private RelativeLayout relative_tongYong_huanCun;
    private RelativeLayout relative_tongYong_anQuan;
    private RelativeLayout relative_tongYong_fanKui;
    private RelativeLayout relative_tongYong_guanYu;
    private RelativeLayout relative_tongYong_erWeiMa;
    private RelativeLayout relative_tongYong_tuiChu;
    /**
     * Shows the current cache size; set in initData and again after each clear.
     */
    private TextView textView_huancun;


    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_my_tongyongshezhi);
    }

    @Override
    protected void initView() {
        relative_tongYong_anQuan = (RelativeLayout) findViewById(R.id.relative_tongYong_anQuan);
        relative_tongYong_erWeiMa = (RelativeLayout) findViewById(R.id.relative_tongYong_erWeiMa);
        relative_tongYong_huanCun = (RelativeLayout) findViewById(R.id.relative_tongYong_huanCun);
        relative_tongYong_fanKui = (RelativeLayout) findViewById(R.id.relative_tongYong_fanKui);
        relative_tongYong_guanYu = (RelativeLayout) findViewById(R.id.relative_tongYong_guanYu);
        relative_tongYong_tuiChu = (RelativeLayout) findViewById(R.id.relative_tongYong_tuiChu);
        textView_huancun = (TextView) findViewById(R.id.textview_huancun);

    }

    @Override
    protected void setListener() {

        relative_tongYong_huanCun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a framework AlertDialog to confirm before anything is deleted.
                AlertDialog.Builder dialog = new AlertDialog.Builder(VipMyTongyongShezhiActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("是否清除缓存");

                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears first and then measures again, so the label shows the size left
                        // after cleaning.
                        DataCleanUtils.cleanInternalCache(getApplicationContext());
                        File file = getCacheDir();
                        // getCacheSize is declared to throw; on failure the label keeps its old
                        // text and only a stack trace is printed.
                        try {
                            textView_huancun.setText(DataCleanUtils.getCacheSize(file));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here dialog is the DialogInterface parameter, not the outer Builder of
                        // the same name.
                        dialog.dismiss();

                    }
                });
                dialog.create().show();
            }
        });

        relative_tongYong_anQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipMyTongyongShezhiActivity.this, TongYong_AnQuan_Activity.class);
                startActivity(intent);
            }
        });

        relative_tongYong_fanKui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipMyTongyongShezhiActivity.this, TongYong_FanKui_Activity.class);
                startActivity(intent);
            }
        });

        relative_tongYong_guanYu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipMyTongyongShezhiActivity.this, TongYong_guanyu_Activity.class);
                startActivity(intent);

            }
        });

        relative_tongYong_tuiChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The default "" matches none of the four role branches, so no role screen is
                // closed in that case.
                final String id = (String) SharePreferencesUtiles.get(VipMyTongyongShezhiActivity.this,"role_id","");
                final ProgressDialog pd = new ProgressDialog(VipMyTongyongShezhiActivity.this);
                String st = getResources().getString(R.string.Are_logged_out);
                pd.setMessage(st);
                // Only outside touches are disabled; the back key can still close the progress
                // dialog.
                pd.setCanceledOnTouchOutside(false);
                pd.show();
                // Both outcomes wrap their work in runOnUiThread, so dialog and activity calls run
                // on the main thread whichever thread the callback uses.
                DemoHelper.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                // close the main screen of the current role
                                if(id.equals("1")){
                                    // Each role's static screen reference is used without a null
                                    // check, so it must be set when its role matches.
                                    Activity_Vip_Main.VIP.finish();
                                }
                                if(id.equals("2")){
                                    Activity_Vip_Subordinate_Main.NEXT.finish();
                                }
                                if(id.equals("3")){
                                    Activity_InstallationTeam_Main.TEAM.finish();
                                }
                                if(id.equals("4")){
                                    Activity_Person_Main.PERSON.finish();
                                }

                                // Null-checked, so logout also completes when the chat screen
                                // reference is not set.
                                if (MainActivity.CHAT != null) {
                                    MainActivity.CHAT.finish();
                                }
                                // Finishes this screen, then starts the app's root MainActivity;
                                // the fully qualified name keeps it apart from the imported chat
                                // MainActivity.
                                finish();
                                startActivity(new Intent(VipMyTongyongShezhiActivity.this, com.mivofen.master.master_android.MainActivity.class));

                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                // On failure the user stays on this screen and only a toast is
                                // shown.
                                Toast.makeText(VipMyTongyongShezhiActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {

        // Fills the label once when the screen opens.
        File file = getCacheDir();
        try {
            textView_huancun.setText(DataCleanUtils.getCacheSize(file));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

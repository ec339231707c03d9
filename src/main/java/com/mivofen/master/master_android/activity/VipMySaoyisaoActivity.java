/*
 * Opens the QR scanner immediately and forwards what it reads. initData starts CaptureActivity
 * with request code 3, and onActivityResult handles the return. Only a result that also carries
 * result code 3 is passed on: its text goes under "url" to SaoyisaoResultChatActivity and is also
 * shown in a long toast.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.view.Window;

import com.baozi.Zxing.CaptureActivity;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.utils.ToastUtils;

/**
 * 扫一扫
 */
public class VipMySaoyisaoActivity extends BaseActivity {

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_my_saoyisao);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        startActivityForResult(new Intent(this, CaptureActivity.class), 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 3) {
            //从data中取出二维码扫描结果
            String result = data.getStringExtra("ScanResult");
            Intent intent = new Intent(this, SaoyisaoResultChatActivity.class);
            intent.putExtra("url", result);
            ToastUtils.showLong(result);
            startActivity(intent);
        }
        // This runs for every result, including a scan that returns some other code, so the screen
        // closes whenever a result comes back.
        finish();
    }
}

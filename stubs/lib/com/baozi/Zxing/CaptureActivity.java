// Stand-in for the ZXing QR scanner screen (com.baozi.Zxing): the camera is a device, so the person types
// or pastes the scanned text; "确定" returns it as result code 3 with extra "ScanResult".
package com.baozi.Zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mEditText = new EditText(this);
        mEditText.setHint("输入或粘贴扫描内容");
        layout.addView(mEditText);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(3, new Intent().putExtra("ScanResult", mEditText.getText().toString()));
                finish();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}

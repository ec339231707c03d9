/*
 * Shows a layout whose photo_add ImageView starts with the addphoto image. On an activity result
 * with request code CAMERA_RESULT, it decodes the file at photoPath.
 */
package com.mivofen.master.master_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.mivofen.master.master_android.R;

import java.io.File;

/**
 * 上传照片
 */

public class VipUploadQualifiedActivity extends Activity {
    /**
     * Request code compared in onActivityResult; the result code and the returned Intent are not
     * examined there.
     */
    public static final int CAMERA_RESULT = 1;
    private static final String CHARSET = "utf-8";
    private File photeFile;
    private Bitmap myBitmap;
    private static String srcName;
    private String photoPath;
    private byte[] mContent;
    private ImageView photo_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipuploadqualified);
        photo_add = (ImageView) findViewById(R.id.photo_add);
        // Set in code after inflation, so this image replaces whatever the layout declared for
        // photo_add.
        photo_add.setImageResource(R.mipmap.addphoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_RESULT) {
            BitmapFactory.decodeFile(photoPath, null);
        }
    }
}

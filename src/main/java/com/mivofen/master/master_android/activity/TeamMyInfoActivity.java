/*
 * Shows the signed-in team user's profile and lets them change the avatar. initData looks up the
 * stored username, fetches the user record, fills the contact, address, user name and nickname
 * views, and saves the returned id and photo name to shared preferences. setListener opens
 * separate screens for qualification upload, contact, address and nickname, and shows a dialog
 * offering either a camera shot or a gallery pick. onActivityResult turns either result into a
 * local JPEG file, records it in photeFile and srcName, and then posts it as a multipart upload
 * together with the stored user id.
 */
package com.mivofen.master.master_android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.MyPhotoBean;
import com.mivofen.master.master_android.bean.UserInfoBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：团队用户信息
 */

public class TeamMyInfoActivity extends BaseActivity {
   private RelativeLayout  commomAddress,relative_userPhoto,relative_Nickname;
   private RelativeLayout uploadQualified;
   private RelativeLayout contactPhone;
   private TextView username_myxx;
   private  TextView textView_userName,textview_userNickName;
   private ImageView imageView_userPhoto;
   /**
    * photeFile and srcName are set by each branch of onActivityResult and read by the upload that
    * follows in the same call. srcName is static, so it is shared by every instance of this
    * activity.
    */
   private String photoPath;
   private File photeFile;
   /**
    * The camera is started with REQUSET, which has the same value 1, so camera results land in
    * this CAMERA_RESULT case.
    */
   public static final   int CAMERA_RESULT = 1;
   public static final int REQUSET=1;
   private  TextView tv_contactPhone,tv_commomAddress;
   private static String srcName;
    private  ImageView image_changeContact,image_changeCommomAddress;
    private static final int TIME_OUT = 10 * 1000;   //超时时间
    private static final String CHARSET = "utf-8"; //设置编码
    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_myinfo);
    }

    @Override
    protected void initView() {
        uploadQualified= (RelativeLayout) findViewById(R.id.uploadQualified);
        contactPhone= (RelativeLayout) findViewById(R.id.contactPhone);
        commomAddress= (RelativeLayout) findViewById(R.id.commomAddress);
        username_myxx= (TextView) findViewById(R.id.user_id);
        tv_contactPhone = (TextView) findViewById(R.id.tv_contact);
        tv_commomAddress = (TextView) findViewById(R.id.tv_commomAddress);
        image_changeContact = (ImageView) findViewById(R.id.image_changeContact);
        image_changeCommomAddress = (ImageView) findViewById(R.id.image_changeCommomAddress);
        textView_userName= (TextView) findViewById(R.id.textview_team_userName);
        textview_userNickName= (TextView) findViewById(R.id.textview_team_userNickName);
        relative_Nickname= (RelativeLayout) findViewById(R.id.relative_Nickname);
        imageView_userPhoto = (ImageView) findViewById(R.id.imageView_userPhoto);
        relative_userPhoto= (RelativeLayout) findViewById(R.id.relative_userPhoto);

    }

    @Override
    protected void setListener() {
        uploadQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the "id" extra this activity was started with; it is null if the
                // starter supplied none.
                String user_id = getIntent().getStringExtra("id");

                Intent intent = new Intent(TeamMyInfoActivity.this,AddCompanyActivity.class);
                intent.putExtra("id",user_id);
                startActivity(intent);
            }
        });
        contactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamMyInfoActivity.this,VipContactActivity.class);
                startActivity(intent);
                // This screen is finished here, so leaving the contact editor does not return to
                // this screen.
                finish();
            }
        });
        commomAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamMyInfoActivity.this,VipCommonAddressActivity.class);
                startActivity(intent);
                finish();
            }
        });
        relative_Nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamMyInfoActivity.this,Activity_MyXinxi_NickName.class);
                startActivity(intent);
                finish();
            }
        });
        //头像上传
        relative_userPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels double as choice keys, because onClick compares the tapped label
                // text. Changing a label here without changing the matching string below makes
                // that choice do nothing.
                final String[] texts = {"拍摄上传","从手机相册上传"};
                AlertDialog.Builder builder = new AlertDialog.Builder(TeamMyInfoActivity.this);
                builder.setTitle("请选择上传方式");
                builder.setItems(texts, new DialogInterface.OnClickListener() {
                    int index = 0;
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(texts[which].equals("拍摄上传")){
                            ToastUtils.showShort("您选择了拍摄上传");
                            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail
                            // Bitmap in the result extras under "data", and that thumbnail is what
                            // onActivityResult saves.
                            Intent it = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(it, REQUSET);
                        }else if(texts[which].equals("从手机相册上传")){
                            ToastUtils.showShort("您选择了从手机相册上传");
                            Intent local = new Intent();
                            local.setType("image/*");
                            local.setAction(Intent.ACTION_GET_CONTENT);
                            // Request code 2 marks a gallery pick and matches case 2 in
                            // onActivityResult.
                            startActivityForResult(local, 2);
                        }
                    }
                });
                builder.create();
                builder.show();
            }
        });
    }

    @Override
    protected void initData() {
        //头像、电话的请求数据
       String username = (String) SharePreferencesUtiles.get(TeamMyInfoActivity.this, "username", "");
        Log.e("VipMyInfoURL", "===https://www.app-server.example/index.php/Home/User/userInfo/username/" + username);
        // The username is sent twice, once as the last path segment and once as a query parameter.
        OkHttpUtils.get().url("https://www.app-server.example/index.php/Home/User/userInfo/username/"+username).addParams("username", username).build().execute(new com.zhy.http.okhttp.callback.Callback<UserInfoBean>() {
            @Override
            public UserInfoBean parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                final UserInfoBean user = new Gson().fromJson(string, UserInfoBean.class);
                return user;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShort("加载失败");
            }
            @Override
            public void onResponse(UserInfoBean userinfo, int i) {
                String code = userinfo.getCode();
                // Only "0000" fills the views. "2003" and "2005" show a message, and any other
                // code is ignored without feedback.
                if(code.equals("0000")){
                    Log.e("userid","userid"+userinfo.getResult().getId());
                    Log.e("VIPUSERINFO","=======getName======"+userinfo.getResult().getUsername());
                    Log.e("VIPUSERINFO","=======getgetContact======"+userinfo.getResult().getUrgent_contact());
                    Log.e("VIPUSERINFO","=======getAddress======"+userinfo.getResult().getAddress());
                    String getContact = userinfo.getResult().getUrgent_contact();
                    String getAddress = userinfo.getResult().getAddress();
                    // Saves the server's user id under the key "userid".
                    SharePreferencesUtiles.put(TeamMyInfoActivity.this,"userid",userinfo.getResult().getId());
                    // An empty contact keeps the layout's placeholder and its edit arrow. A
                    // non-empty one hides the arrow and shows the number; the address check below
                    // works the same way.
                    if(!getContact.equals("")){
                        image_changeContact.setVisibility(View.INVISIBLE);
                        tv_contactPhone.setText(userinfo.getResult().getUrgent_contact());
                    }
                    if(!getAddress.equals("")){
                        image_changeCommomAddress.setVisibility(View.INVISIBLE);
                        tv_commomAddress.setText(getAddress);
                    }
                    textView_userName.setText(userinfo.getResult().getUsername());//用户名

                    if(userinfo.getResult().getName().equals("")){
                        textview_userNickName.setText("您还没有设置昵称");
                    }else{
                        textview_userNickName.setText(userinfo.getResult().getName());//用户昵称
                    }
                    // A non-empty photo name is only stored under "userPhoto"; the image view is
                    // not loaded from it here, so it keeps whatever the layout shows.
                    if(userinfo.getResult().getPhoto().equals("")){
                        imageView_userPhoto.setImageResource(R.mipmap.logo);//默认头像

                    }else{
                        SharePreferencesUtiles.put(TeamMyInfoActivity.this,"userPhoto",userinfo.getResult().getPhoto());
                        Log.e("userphoto=====","======"+userinfo.getResult().getPhoto());

                    }

                }else if(code.equals("2003")){
                    ToastUtils.showShort("对不起，暂无该用户信息");
                }else if(code.equals("2005")){
                    ToastUtils.showShort("对不起，该用户手机号格式不正确");
                }

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick skips both saving and uploading, because the upload below
        // sits inside this check.
        if(resultCode==RESULT_OK)
        {

            switch (requestCode) {
                case CAMERA_RESULT:
                    // The thumbnail is shown at once and then written to disk, since the upload
                    // needs a file.
                    Bitmap bit = (Bitmap) data.getExtras().get("data");
                    imageView_userPhoto.setImageBitmap(bit);
                    // Names the file after the current time, down to the second. The saved path
                    // and srcName share this name, so the uploaded part is named like the file on
                    // disk.
                    String  name  = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                    String  path = Environment.getExternalStorageDirectory().toString() + File.separator + "dong/image/"+ name+".jpg";
                    srcName=name+".jpg";
                    photeFile = new File(path);
                    System.out.println(photeFile.getPath()+"----------保存路径1");
                    File myCaptureFile = new File(path);
                    BufferedOutputStream bos;
                    try {
                        // Writes only when external storage is mounted. Otherwise a centred toast
                        // is shown and the method returns before the upload.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // Creates the dong/image folder the first time it is needed.
                            if (!myCaptureFile.getParentFile().exists()) {
                                myCaptureFile.getParentFile().mkdirs();
                            }
                            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                            try {
                                // Encodes at JPEG quality 80. The finally block closes the stream
                                // even if compress or flush throws, and the catch blocks below
                                // then handle the IOException.
                                bit.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                bos.flush();
                            } finally {
                                bos.close();
                            }

                        } else {
                            Toast toast = Toast.makeText(TeamMyInfoActivity.this,"保存失败，SD卡无效",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            return;
                        }
                    } catch (FileNotFoundException e) {
                        // Each failure path shows a toast and returns, so no upload is attempted
                        // without a saved file.
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                        return;
                    }
                    break;
                case 2:
                    Uri uri = data.getData();

                    imageView_userPhoto.setImageURI(uri);
                    // Queries the content URI for all columns. The "_data" column holds a
                    // filesystem path for media-store images, and getColumnIndex gives -1 when the
                    // provider has no such column, which leaves picked null.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    int column = cursor.getColumnIndex("_data");
                    String picked = column < 0 ? null : cursor.getString(column);
                    cursor.close();
                    // With a real path the picked file is uploaded in place. Without one, the
                    // content is streamed into a new timestamped file in the same dong/image
                    // folder that camera shots use.
                    if (picked != null) {
                        photeFile = new File(picked);
                    } else {
                        //没有文件路径的图片(如文档提供者):把内容复制到拍照所用的文件
                        photeFile = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "dong/image/" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + ".jpg");
                        photeFile.getParentFile().mkdirs();
                        try {
                            InputStream in = getContentResolver().openInputStream(uri);
                            OutputStream out = new FileOutputStream(photeFile);
                            try {
                                byte[] buffer = new byte[8192];
                                // Copies in 8192-byte chunks until read returns -1. A 20000-byte
                                // image takes writes of 8192, 8192 and 3616 bytes.
                                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                            } finally {
                                // Both streams are closed in finally. An IOException then shows a
                                // toast and returns, so the upload is skipped.
                                in.close();
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("保存失败");
                            return;
                        }
                    }
                    // Takes the upload name from the file itself, whether it is the original
                    // gallery file or the copy.
                    srcName=photeFile.getName();
                    System.out.println(column+"----------保存路径2");
                    break;
                default:
                    break;
            }

        // Reads the user id under the key "user_id", with an empty default.
        final String userId = (String) SharePreferencesUtiles.get(TeamMyInfoActivity.this,"user_id","");
        Log.e("VipMyInfo","userId======"+userId);
        // Sends a multipart POST with a form field userId and the image under the field "photo",
        // named srcName.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/Home//User/changePhoto").addParams("userId", userId).addFile("photo", srcName, photeFile).build().execute(new Callback<MyPhotoBean>() {
            @Override
            public MyPhotoBean parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                final MyPhotoBean user = new Gson().fromJson(string, MyPhotoBean.class);
                return user;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShort("对不起,文件上传失败");
            }

            @Override
            public void onResponse(MyPhotoBean photo, int i) {
                String code = photo.getCode();
                // "0000" means success and "2013" means the server rejected the upload; any other
                // code shows no message.
                if(code.equals("0000")){
                    ToastUtils.showShort("恭喜您,头像修改成功");
                }else if(code.equals("2013")){
                    ToastUtils.showShort("对不起,文件上传失败");
                }
            }
        });
        }

    }
    /*
   * 将bitmap压缩成file文件
   * */
    public static void compressBmpToFile(Bitmap bmp,File file){
        // Re-encodes bmp as JPEG, starting at quality 80 and lowering it in steps of 10 until the
        // encoded size is at most 100 whole kilobytes, then writes those bytes to file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // The size is measured by integer division, so the loop stops once the length is below 101
        // × 1024 = 103424 bytes. 150000 bytes gives 146, which is over 100, so it retries at
        // quality 70; 103000 bytes gives 100, so the loop stops.
        while (baos.toByteArray().length / 1024 > 100) {
            // The reset is needed so the next compress replaces the buffer instead of appending to
            // the previous encoding.
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the signed-in member's profile page and lets them replace their avatar. initView binds the
 * rows. setListener wires each row to another screen, a notice, or a choice of picture source.
 * initData fetches the profile by the stored "username" and fills the contact, address, name,
 * nickname and photo views. A shot or picked picture comes back through onActivityResult, which
 * turns it into a local file held in photeFile and srcName and then posts it as a multipart
 * upload, so the request codes used by the picture dialog must match the cases of that method's
 * switch.
 */
package com.mivofen.master.master_android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.redpacketui.utils.RedPacketUtil;
import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.MyPhotoBean;
import com.mivofen.master.master_android.bean.UserInfoBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class VipMyXinxiActivity extends BaseActivity {
	private RelativeLayout relative_xiadadingdan;
	private RelativeLayout relative_wenjianguanli;
	private RelativeLayout relative_fankuixinxi;
	private RelativeLayout relative_jiFen;
	private RelativeLayout relative_lingqian;
	private TextView username_myxx;
	/**
	 * Local file for the picture to upload. onActivityResult sets it and puts it back to null
	 * whenever saving or copying the image fails, and a null value stops the upload.
	 */
	private File photeFile;
	public static final int CAMERA_RESULT = 1;
	/**
	 * Request code for the camera capture, matched by the first case in onActivityResult; the
	 * album picker uses the literal 2 instead.
	 */
	public static final int REQUSET = 1;
	private ImageView imageView_userPhoto;
	private RelativeLayout relative_userPhoto;

	private RelativeLayout contactPhone;// 紧急联系人

	private RelativeLayout commomAddress;// 常用地址

	private TextView tv_contactPhone;// 紧急联系人电话显示

	private TextView tv_commomAddress;// 常用地址显示

	private ImageView image_changeContact;
	private ImageView image_changeCommomAddress;

	private TextView textView_userName;// 用户名字
	private TextView textview_userNickName;
	private RelativeLayout relative_Nickname;
	private RelativeLayout uploadQualified;
	@Override
	protected void loadXml() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vip_my_wodexinxi);
	}

	@Override
	protected void initView() {
		relative_xiadadingdan = (RelativeLayout) findViewById(R.id.relative_vip_xiadadingdan);
		relative_wenjianguanli = (RelativeLayout) findViewById(R.id.relative_vip_wenjianguanli);
		relative_fankuixinxi = (RelativeLayout) findViewById(R.id.relative_vip_fankuixinxi);
		relative_lingqian = (RelativeLayout) findViewById(R.id.Relative_Myxinxi_lingqian);
		relative_jiFen = (RelativeLayout) findViewById(R.id.Relative_Myxinxi_jifen);
		uploadQualified = (RelativeLayout) findViewById(R.id.uploadQualified);
		contactPhone = (RelativeLayout)findViewById(R.id.contactPhone);
		commomAddress = (RelativeLayout)findViewById(R.id.commomAddress);
		username_myxx = (TextView) findViewById(R.id.user_id);
		tv_contactPhone = (TextView)findViewById(R.id.tv_contact);
		tv_commomAddress = (TextView)findViewById(R.id.tv_commomAddress);
		image_changeContact = (ImageView)findViewById(R.id.image_changeContact);
		image_changeCommomAddress = (ImageView)findViewById(R.id.image_changeCommomAddress);
		textView_userName = (TextView)findViewById(R.id.textview_userName);
		textview_userNickName = (TextView)findViewById(R.id.textview_userNickName);
		relative_Nickname = (RelativeLayout) findViewById(R.id.relative_Nickname);
		imageView_userPhoto = (ImageView) findViewById(R.id.imageView_userPhoto);
		relative_userPhoto = (RelativeLayout) findViewById(R.id.relative_userPhoto);
	}

	@Override
	protected void setListener() {
		relative_jiFen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(VipMyXinxiActivity.this,JiFenTongJiActivity.class);
				startActivity(intent);
			}
		});
		//跳转到认证信息页面，传递id
		uploadQualified.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Forwards the "id" extra this screen was started with; if the caller supplied
				// none, null is forwarded.
				String user_id = getIntent().getStringExtra("id");
				Intent intent = new Intent(VipMyXinxiActivity.this,VipMyXinxiZizhiActivity.class);
				intent.putExtra("id", user_id);
				startActivity(intent);
			}
		});
		// The order, file and feedback rows only show a notice that the feature is not available
		// in this build.
		relative_xiadadingdan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.showLong("当前版本暂不支持此功能");
			}
		});
		relative_wenjianguanli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.showLong("当前版本暂不支持此功能");
			}
		});
		relative_fankuixinxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.showLong("当前版本暂不支持此功能");
			}
		});
		//紧急联系人
		contactPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The contact, address and nickname rows finish this screen right after starting
				// the editor, so it is not left on the back stack behind it.
				Intent intent = new Intent(VipMyXinxiActivity.this,VipContactActivity.class);
				startActivity(intent);
				finish();
			}
		});
		//常用地址
		commomAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(VipMyXinxiActivity.this,VipCommonAddressActivity.class);
				startActivity(intent);
				finish();
			}
		});

		relative_Nickname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VipMyXinxiActivity.this,Activity_MyXinxi_NickName.class);
				startActivity(intent);
				finish();
			}
		});
		relative_userPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String [] texts = {"拍摄上传","从手机相册上传"};
				AlertDialog.Builder builder = new AlertDialog.Builder(VipMyXinxiActivity.this);
				builder.setTitle("请选择上传方式");
				builder.setItems(texts,new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is matched by label text, so changing an entry in texts
						// without changing these comparisons makes that entry do nothing.
						if(texts[which].equals("拍摄上传")){
							ToastUtils.showShort("您选择了拍摄上传");
							Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// A capture intent without an output Uri makes the camera return only
							// a small thumbnail Bitmap in the "data" extra, which is what
							// onActivityResult reads.
							startActivityForResult(it, REQUSET);
						}else if(texts[which].equals("从手机相册上传")){
							ToastUtils.showShort("您选择了从手机相册上传");
							Intent intent = new Intent();
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							// Request code 2 marks the album pick; its result carries a content
							// Uri in getData.
							startActivityForResult(intent,2);
						}
					}
				});
				builder.create();
				builder.show();
			}
		});
		relative_lingqian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到零钱页面
				RedPacketUtil.startChangeActivity(VipMyXinxiActivity.this);
			}
		});
	}
	@Override
	protected void initData() {
		//用户名
		String user_id = (String) SharePreferencesUtiles.get(VipMyXinxiActivity.this, "username","");
		// The username is sent twice, appended to the path and as a "username" query parameter.
		String httpUrl = "https://www.service-host.example/index.php/Home/User/userInfo/username/"+ user_id;
		Log.e("VipMyInfoURL","===" + httpUrl);
		OkHttpUtils
				.get()
				.url(httpUrl)
				.addParams("username", user_id)
				.build()
				.execute(new Callback<UserInfoBean>() {
					@Override
					public UserInfoBean parseNetworkResponse(Response response, int id) throws Exception {
						// Reads the whole body and parses it with Gson; the returned bean becomes
						// the response argument of onResponse.
						String string = response.body().string();
						UserInfoBean user = new Gson().fromJson(string, UserInfoBean.class);
						return user;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showShort("加载失败");
					}

					@Override
					public void onResponse(UserInfoBean response, int id) {
						String code = response.getCode();
						// "0000" is the success code. "2003" and "2005" only show a message, and
						// any other code leaves every view unchanged.
						if(code.equals("0000")){
							// Picasso shows the app logo while loading and when the fetch fails;
							// the photo file name from the server is appended to the uploads base
							// path.
							Picasso.with(VipMyXinxiActivity.this).load("https://www.service-host.example/Uploads/" + response.getResult().getPhoto()).error(R.mipmap.applogo).placeholder(R.mipmap.applogo).into(imageView_userPhoto);
							Log.e("userid","userid"+response.getResult().getId());
							Log.e("VIPUSERINFO","=======getName======"+response.getResult().getUsername());
							Log.e("VIPUSERINFO","=======getgetContact======"+response.getResult().getUrgent_contact());
							Log.e("VIPUSERINFO","=======getAddress======"+response.getResult().getAddress());
							String getContact = response.getResult().getUrgent_contact();
							String getAddress = response.getResult().getAddress();
							// Caches the server-side id in preferences under "userid".
							SharePreferencesUtiles.put(VipMyXinxiActivity.this, "userid", response.getResult().getId());
							// A non-empty contact or address replaces the edit arrow with the
							// value. When empty, the arrow stays visible and the text view keeps
							// its layout text.
							if(!getContact.equals("")){
								image_changeContact.setVisibility(View.INVISIBLE);
								tv_contactPhone.setText(response.getResult().getUrgent_contact());
							}
							if(!getAddress.equals("")){
								image_changeCommomAddress.setVisibility(View.INVISIBLE);
								tv_commomAddress.setText(getAddress);
							}
							textView_userName.setText(response.getResult().getUsername());
							// An empty name shows a prompt to set a nickname instead.
							if(response.getResult().getName().equals("")){
								textview_userNickName.setText("您还没有设置昵称");
							}else {
								textview_userNickName.setText(response.getResult().getName());
							}
							// With no photo on file the logo resource is set; otherwise the photo
							// name is cached under "userPhoto".
							if(response.getResult().getPhoto().equals("")){
								imageView_userPhoto.setImageResource(R.mipmap.logo);
							}else{
								SharePreferencesUtiles.put(VipMyXinxiActivity.this, "userPhoto", response.getResult().getPhoto());
								Log.e("userphoto=====", "======" + response.getResult().getPhoto());
							}

						}else if(code.equals("2003")){
							ToastUtils.showShort("对不起，暂无该用户信息");
						}else if(code.equals("2005")){
							ToastUtils.showShort("对不起，该用户手机号格式不正确");
						}
					}
				});
	}
	/**
	 * File name sent with the upload. Being static, it is shared by every instance of this screen.
	 */
	private static String srcName;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are turned into a file; a cancelled camera or album falls
		// through to the early return below.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUSET:
					// The thumbnail Bitmap from the camera's "data" extra is both shown in the
					// avatar view and saved to disk.
					Bitmap b = (Bitmap) data.getExtras().get("data");
					imageView_userPhoto.setImageBitmap(b);
					// The current time, formatted to the second, names the file, so two captures
					// within the same second write to the same path.
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");
					String name = df.format(new Date());
					// SD卡目录
					String fileNmae = Environment.getExternalStorageDirectory()
							.toString() + File.separator + "dong/image/" + name + ".jpg";
					srcName = name + ".jpg";
					photeFile = new File(fileNmae);
					System.out.println(photeFile.getPath() + "----------保存路径1");
					// 保存图像至SD卡
					File myCaptureFile = new File(fileNmae);
					try {
						// The file is written only while external storage is mounted; otherwise
						// photeFile is cleared so nothing is uploaded.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							if (!myCaptureFile.getParentFile().exists()) {
								// 生成多级目录
								myCaptureFile.getParentFile().mkdirs();
							}
							BufferedOutputStream bos = new BufferedOutputStream(
									new FileOutputStream(myCaptureFile));
							 // Writes the thumbnail as JPEG at quality 80 into the directory
							 // created just above.
							 b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
							bos.flush();
							bos.close();
						} else {
							Toast toast = Toast.makeText(this, "保存失败，SD卡无效", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							photeFile = null;
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						photeFile = null;
					} catch (IOException e) {
						e.printStackTrace();
						photeFile = null;
					}
					break;
				case 2:
					// The album returns a content Uri. The MediaStore DATA column, when the
					// provider has one, gives a real file path.
					Uri uri = data.getData();
					imageView_userPhoto.setImageURI(uri);
					Cursor c = getContentResolver().query(uri, null, null, null, null);
					c.moveToFirst();
					int column = c.getColumnIndex(MediaStore.Images.Media.DATA);
					// getColumnIndex returns -1 when the provider lacks the column, so path stays
					// null and the image is copied instead.
					String path = column < 0 ? null : c.getString(column);
					// 没有文件路径的图片（如文档类Uri）复制到拍照所用的目录再上传
					photeFile = new File(path != null ? path : Environment.getExternalStorageDirectory().toString()
							+ File.separator + "dong/image/" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date()) + ".jpg");
					srcName = photeFile.getName();
					System.out.println(column + "----------保存路径2");
					c.close();
					if (path == null) {
						try {
							photeFile.getParentFile().mkdirs();
							InputStream in = getContentResolver().openInputStream(uri);
							FileOutputStream out = new FileOutputStream(photeFile);
							byte[] buffer = new byte[8192];
							// Copies the stream in 8 KB chunks until read returns -1 at end of
							// stream.
							for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
							in.close();
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
							photeFile = null;
						}
					}
					break;
			}
		}
		// 未选择图片或图片未能保存时不上传
		if (resultCode != Activity.RESULT_OK || photeFile == null) {
			return;
		}
		//获取userId
		String userId = (String) SharePreferencesUtiles.get(this,"user_id","");
		Log.e("VipMyInfo","userId======"+userId);
		OkHttpUtils
				.post()
				.url("https://www.service-host.example/index.php/Home//User/changePhoto")
				.addParams("userId", userId)
				.addFile("photo", srcName, photeFile)
				.build()
				.execute(new Callback<MyPhotoBean>() {

					@Override
					public MyPhotoBean parseNetworkResponse(Response response,int id) throws Exception {
						String string = response.body().string();
						MyPhotoBean user = new Gson().fromJson(string,
								MyPhotoBean.class);
						return user;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showShort("对不起,文件上传失败");
					}

					@Override
					public void onResponse(MyPhotoBean response, int id) {
						String code = response.getCode();
						// "0000" reports success and "2013" reports a failed upload; any other
						// code shows nothing.
						if(code.equals("0000")){
							ToastUtils.showShort("恭喜您,头像修改成功");
						}else if(code.equals("2013")){
							ToastUtils.showShort("对不起,文件上传失败");
						}
					}

				});



	}

	/**
	 * Encodes bmp as JPEG starting at quality 80 and lowers the quality by 10 per retry until the
	 * encoded size, in whole kilobytes, is at most 100. It then writes those bytes to file.
	 * Example: 150 KB at quality 80 triggers a retry at 70, while 100 KB plus 1023 bytes counts as
	 * 100 and ends the loop. Exceptions from writing are printed and swallowed.
	 */
	public static void compressBmpToFile(Bitmap bmp, File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 80;
		bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
		while (baos.toByteArray().length / 1024 > 100) {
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
	private static final int TIME_OUT = 10000; // 超时时间
	private static final String CHARSET = "utf-8"; // 设置编码

}

/*
 * Lets the member gather qualification photos, download a template image, and open the screens for
 * adding or picking a company. initView creates mPhotoList and hands that same list to
 * ChoosePhotoListAdapter, so the GalleryFinal callback only appends to it and notifies the
 * adapter. setListener assigns the callback field after registering the photo button's listener.
 * This works because the field is read only when a sheet button is tapped.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baoyz.actionsheet.ActionSheet;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.ChoosePhotoListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VipMyXinxiZizhiActivity extends BaseActivity {
	private ImageView mImageview;
	private Button mButton_photo;
	private Button mButton_xiaZai;
	private GridView mGridView;

	/**
	 * Request codes handed to GalleryFinal and passed back to the callback, which does not check
	 * them.
	 */
	private  final int REQUEST_CODE_CAMERA = 1000;
	private  final int REQUEST_CODE_GALLERY = 1001;
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
	private List<PhotoInfo> mPhotoList;
	private ChoosePhotoListAdapter mChoosePhotoListAdapter;

	@Override
	protected void loadXml() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vip_my_xinxizizhi);
	}

	@Override
	protected void initView() {
		mImageview = (ImageView) findViewById(R.id.image_zizhi);
		mButton_photo = (Button) findViewById(R.id.button_photo);
		mButton_xiaZai = (Button)findViewById(R.id.button_xiaZai);
		mGridView = (GridView)findViewById(R.id.gridView_phpto);

		// The adapter keeps this list, so later additions to it appear after notifyDataSetChanged.
		mPhotoList = new ArrayList<>();
		mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this,mPhotoList);
		mGridView.setAdapter(mChoosePhotoListAdapter);

	}

	@Override
	protected void setListener() {
		/** 选择照片*/
		mButton_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheet.createBuilder(VipMyXinxiZizhiActivity.this, getSupportFragmentManager())
						.setCancelButtonTitle("取消(Cancel)")
						.setOtherButtonTitles("打开相册(Open Gallery)", "拍照(Camera)")
						.setCancelableOnTouchOutside(true)
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								switch (index) {
									case 0: //打开相册
										// Album mode allows up to 9 images per pick; both options
										// deliver their results to the same callback.
										GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY,9,mOnHanlderResultCallback);
										break;
									case 1: //拍照
										GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
										break;
								}
							}
						}).show();
			}
		});

		/** 回调*/
		mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
			@Override
			public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
				// Each successful pick is appended, so repeated picks accumulate and duplicates
				// are kept.
				if (resultList != null) {
					mPhotoList.addAll(resultList);
					mChoosePhotoListAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onHanlderFailure(int requestCode, String errorMsg) {
				// Failures only show the library's message and leave the list unchanged.
				Toast.makeText(VipMyXinxiZizhiActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
		};

		/** 下载*/
		mButton_xiaZai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Downloads a fixed template image into the root of external storage under the
				// name template.jpg.
				OkHttpUtils
						.get()
						.url("https://www.service-host.example/Download/57a9be6c34e0d.jpg")
						.build()
						.execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "template.jpg")
						{
							@Override
							public void onError(Call call, Exception e, int id)
							{
								Log.e("Error", "onError: " + e);
							}

							@Override
							public void onResponse(File response, int id)
							{
								Log.e("XXXXXXXX", "onResponse: " + response.getAbsolutePath());
								// Asks the media scanner to index the saved file so gallery apps
								// can list it.
								Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								Uri uri = Uri.fromFile(response);
								intent.setData(uri);
								sendBroadcast(intent);
							}
						});
			}
		});

		/** 选择公司*/
		mImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 0 opens the add-company screen and index 1 the company list; cancelling
				// does nothing.
				ActionSheet.createBuilder(VipMyXinxiZizhiActivity.this, getSupportFragmentManager())
						.setCancelButtonTitle("取消(Cancel)")
						.setOtherButtonTitles("添加公司", "选择公司")
						.setCancelableOnTouchOutside(true)
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								switch (index) {
									case 0: //添加公司
										startActivity(new Intent(VipMyXinxiZizhiActivity.this, AddCompanyActivity.class));
										break;
									case 1: //选择公司
										startActivity(new Intent(VipMyXinxiZizhiActivity.this, VipGongsilistActivity.class));
										break;
								}
							}
						}).show();
			}
		});
	}

	@Override
	protected void initData() {

	}
}

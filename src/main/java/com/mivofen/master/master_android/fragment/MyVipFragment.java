/*
 * VIP "my" tab. It shows the stored nickname and avatar, then wires six entries. Five entries open
 * a settings or info screen directly. Entry 4 starts the QR scanner with startActivityForResult
 * and request code 3. onActivityResult accepts only a result code of 3 for that request. It then
 * reads the "ScanResult" extra, toasts it and opens SaoyisaoResultChatActivity, passing the text
 * as "url". As in the other tabs, views are found through the host activity, so the layout must
 * already be attached.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baozi.Zxing.CaptureActivity;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.SaoyisaoResultChatActivity;
import com.mivofen.master.master_android.activity.VipMyTongyongShezhiActivity;
import com.mivofen.master.master_android.activity.VipMyXiaoxiTixinActivity;
import com.mivofen.master.master_android.activity.VipMyXinxiActivity;
import com.mivofen.master.master_android.activity.VipMyYinsiShezhiActivity;
import com.mivofen.master.master_android.activity.WaterWaveActivity;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.view.CircleImageView;
import com.squareup.picasso.Picasso;

public class MyVipFragment extends BaseFragment {

	private  CircleImageView mImageView;
	private TextView mTextView;
	private RelativeLayout mLayout_1,mLayout_2,mLayout_3,mLayout_4,mLayout_5,mLayout_6;

	@Override
	protected View loadXml(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_vip_my,null);
	}

	@Override
	protected void initViews(View view) {
		mImageView = (CircleImageView) getActivity().findViewById(R.id.imageView_wode_photo);
		mTextView = (TextView) getActivity().findViewById(R.id.textView_wode_Nickname);
	}

	@Override
	protected void initData() {
		// Both preferences default to "" when missing.
		String photo = (String)SharePreferencesUtiles.get(getActivity(), "photo", "");
        String nickName = (String)SharePreferencesUtiles.get(getActivity(), "name", "");
		// Non-empty nicknames only; an empty one keeps the layout's placeholder text.
		if (nickName!=null){
			if (!nickName.equals("")){
				mTextView.setText(nickName);
			}
		}
		// Unlike the home tab, no circle transform is applied here; the logo covers both loading
		// and failure.
		Picasso.with(getActivity()).load("https://www.app-server.example/Uploads/"+photo)
				.placeholder(R.mipmap.logo).error(R.mipmap.logo).into(mImageView);

		mLayout_1 = (RelativeLayout) getActivity().findViewById(R.id.item1_My_Vip);
		mLayout_2 = (RelativeLayout) getActivity().findViewById(R.id.item2_My_Vip);
		mLayout_3 = (RelativeLayout) getActivity().findViewById(R.id.item3_My_Vip);
		mLayout_4 = (RelativeLayout) getActivity().findViewById(R.id.item4_My_Vip);
		mLayout_5 = (RelativeLayout) getActivity().findViewById(R.id.item5_My_Vip);
		mLayout_6 = (RelativeLayout) getActivity().findViewById(R.id.item6_My_Vip);

		mLayout_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipMyXinxiActivity.class);
				getActivity().startActivity(intent);
			}
		});
		mLayout_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipMyXiaoxiTixinActivity.class);
				getActivity().startActivity(intent);
			}
		});
		mLayout_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), WaterWaveActivity.class);
				getActivity().startActivity(intent);
			}
		});
		mLayout_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), CaptureActivity.class);
				// Called on the fragment rather than the activity, so the result is routed back to
				// this fragment's onActivityResult with request code 3.
				startActivityForResult(intent,3);
			}
		});
		mLayout_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipMyYinsiShezhiActivity.class);
				getActivity().startActivity(intent);
			}
		});
		mLayout_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipMyTongyongShezhiActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, for example when the scanner is left with Back, skips all handling.
		if (data != null) {
			switch (requestCode) {
				case 3:
					// Only result code 3 counts as a scan. RESULT_OK (-1) and RESULT_CANCELED (0)
					// both fall through and do nothing.
					if(resultCode == 3) {
						//从data中取出二维码扫描结果并显示
						String result = data.getStringExtra("ScanResult");
						Intent intent = new Intent();
						intent.setClass(getActivity(), SaoyisaoResultChatActivity.class);
						// The scanned text is forwarded unchanged as "url"; it is null if the
						// scanner set no "ScanResult" extra.
						intent.putExtra("url", result);
						ToastUtils.showLong(result);
						getActivity().startActivity(intent);
					}
					break;
				default:
					break;
			}
		}
	}
}

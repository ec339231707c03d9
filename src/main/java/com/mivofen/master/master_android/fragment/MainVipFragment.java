/*
 * VIP home tab. It shows the avatar and nickname saved in shared preferences, then wires six
 * entries to their screens. Every view, including the ones in initViews, is found through
 * getActivity().findViewById. That means the fragment's layout must already be attached to the
 * host activity, and initData depends on initViews having set the avatar and name views. Each
 * click builds an explicit Intent and starts it from the host activity.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivofen.master.master_android.MainActivity;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.VipChaXunActivity;
import com.mivofen.master.master_android.activity.VipDianpuActivity;
import com.mivofen.master.master_android.activity.VipGonggaoActivity;
import com.mivofen.master.master_android.activity.VipPingjiaActivity;
import com.mivofen.master.master_android.activity.VipxiaDanActivity;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.view.CircleImageView;
import com.mivofen.master.master_android.view.CircleTransform;
import com.squareup.picasso.Picasso;

public class MainVipFragment extends BaseFragment {

	private CircleImageView mImageView_touxiang;
	private TextView mTextView_name;
	private RelativeLayout layout_Xiadan,layout_Chaxun
			,layout_Pinjia,layout_Dianpu,layout_LianxiRen,layout_Gonggao;
	private MainActivity mac;


	@Override
	protected View loadXml(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_vip_main, null);
	}

	@Override
	protected void initViews(View view) {
		// Searches the host activity's whole view tree, not the inflated view passed in, so the
		// ids must be unique across the activity.
		mImageView_touxiang = (CircleImageView) getActivity().findViewById(R.id.imageView_Vip_photo);
		mTextView_name = (TextView) getActivity().findViewById(R.id.textView_Vip_nickName);
	}
	@Override
	protected void initData() {

		// Both values default to "" when nothing is stored; the photo string is appended as a path
		// under the Uploads folder.
		String photo = (String)SharePreferencesUtiles.get(getContext(), "photo", "");
        String name = (String)SharePreferencesUtiles.get(getContext(), "name", "");
		// Logs at error level so the stored photo and name show up in logcat regardless of filter.
		Log.e("GETXINXI:::::::::::::", "initData: "+photo+"......."+name );
		// Picasso shows the logo while loading and also if the load fails, then CircleTransform
		// crops the bitmap to a circle before it is set.
		Picasso.with(getActivity()).load("https://www.app-server.example/Uploads/"+photo)
				.placeholder(R.mipmap.logo).error(R.mipmap.logo).transform(new CircleTransform()).into(mImageView_touxiang);
				// The name is written only when it is non-empty; otherwise the text from the
				// layout stays.
				if (name != null){
					if (!name.equals("")){
						mTextView_name.setText(name);
					}
				}


		//每项点击事件
		layout_Xiadan=(RelativeLayout)getActivity().findViewById(R.id.item1_Vip);
		layout_Chaxun=(RelativeLayout)getActivity().findViewById(R.id.item2_Vip);
		layout_Pinjia=(RelativeLayout)getActivity().findViewById(R.id.item3_Vip);
		layout_Dianpu=(RelativeLayout)getActivity().findViewById(R.id.item4_Vip);
		layout_LianxiRen=(RelativeLayout)getActivity().findViewById(R.id.item5_Vip);
		layout_Gonggao=(RelativeLayout)getActivity().findViewById(R.id.item6_Vip);


		// The first four entries open order placing, lookup, reviews and shop screens in that
		// order; none of them pass extras.
		layout_Xiadan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipxiaDanActivity.class);
				getActivity().startActivity(intent);
			}
		});
		layout_Chaxun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipChaXunActivity.class);
				getActivity().startActivity(intent);
			}
		});
		layout_Pinjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipPingjiaActivity.class);
				getActivity().startActivity(intent);
			}
		});
		layout_Dianpu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipDianpuActivity.class);
				getActivity().startActivity(intent);
			}
		});
		layout_LianxiRen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// Fully qualified because the imported MainActivity is the app's own, while this
				// entry opens the chat module's MainActivity.
				intent.setClass(getActivity(), com.mivofen.master.master_android.chat.ui.MainActivity.class);
				getActivity().startActivity(intent);
			}
		});
		layout_Gonggao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipGonggaoActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}
}

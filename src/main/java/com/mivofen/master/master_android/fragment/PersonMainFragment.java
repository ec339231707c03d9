/*
 * Home tab for private users. It binds four entries from the host activity in initViews, and
 * initData attaches their click handlers. The three order entries each open VipxiaDanActivity with
 * no extras, so all three lead to the same screen in the same state. The fourth entry opens the
 * chat module's MainActivity, which is the one imported here.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.VipxiaDanActivity;
import com.mivofen.master.master_android.chat.ui.MainActivity;

public class PersonMainFragment extends BaseFragment {

	private RelativeLayout relative_person_main_jiadian, relative_person_main_jiaju
			, relative_person_main_weixiu, relative_person_main_lianxiren;

	@Override
	protected View loadXml(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_person_main, null);
		return view;
	}

	@Override
	protected void initViews(View view) {
		// Found through the host activity, so the fragment's layout must be attached before
		// initViews runs or these fields stay null.
		relative_person_main_jiadian = (RelativeLayout) getActivity().findViewById(R.id.relative_person_main_jiadian);
		relative_person_main_jiaju = (RelativeLayout) getActivity().findViewById(R.id.relative_person_main_jiadju);
		relative_person_main_weixiu = (RelativeLayout) getActivity().findViewById(R.id.relative_person_main_weixiu);
		relative_person_main_lianxiren = (RelativeLayout) getActivity().findViewById(R.id.relative_person_main_lianxiren);
	}

	@Override
	protected void initData() {
		/**
		 * 三个下单按钮和一个联系人按钮
		 */
		relative_person_main_jiadian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipxiaDanActivity.class);
				getActivity().startActivity(intent);
			}
		});
		relative_person_main_jiaju.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipxiaDanActivity.class);
				getActivity().startActivity(intent);
			}
		});
		relative_person_main_weixiu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(getActivity(), VipxiaDanActivity.class);
				getActivity().startActivity(intent);
			}
		});
		relative_person_main_lianxiren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// MainActivity here resolves to the chat.ui class named in the imports, not the
				// app's main screen.
				intent.setClass(getActivity(), MainActivity.class);
				getActivity().startActivity(intent);
			}
		});
	}
}

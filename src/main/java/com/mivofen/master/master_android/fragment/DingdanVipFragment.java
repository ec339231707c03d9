/*
 * Shows the signed-in user's order list in a RecyclerView. initData reads the stored user id,
 * issues a GET for listUrl, and parses the body with Gson into a VipDingdanBean on the callback.
 * onResponse then builds an adapter over the result list. The adapter's convert fills each row,
 * picks a status label and colour, and makes the row's progress area open JutiJinduActivity for
 * that order. initData relies on initViews having already set mRecyclerView and mRefreshLayout.
 * The pull-refresh and load-more callbacks only close their indicators.
 */
package com.mivofen.master.master_android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.activity.JutiJinduActivity;
import com.mivofen.master.master_android.adapter.MyRecyclerViewAdapter;
import com.mivofen.master.master_android.adapter.MyViewHolder;
import com.mivofen.master.master_android.bean.VipDingdanBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.xlf.nrl.NsRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class DingdanVipFragment extends BaseFragment {

	private boolean loadMoreEnable = true;
	/**
	 * Replaced wholesale by each response rather than appended to, so the list always mirrors the
	 * last page received.
	 */
	private ArrayList<VipDingdanBean.ResultBean> mdatas = new ArrayList<>();
	private RecyclerView mRecyclerView;
	private MyRecyclerViewAdapter mAdapter;
	private NsRefreshLayout mRefreshLayout;

	@Override
	protected View loadXml(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_vip_dindan, null);
		return view;
	}

	@Override
	protected void initViews(View view) {
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fragment_Dingdan);
		mRefreshLayout = (NsRefreshLayout) view.findViewById(R.id.nrl_fragment_Dingdan_shuaxin);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	/**
	 * The list this tab shows: the orders the user placed. The trailing "/p/1/" requests page 1
	 * only. Pull-to-load-more below never asks for page 2.
	 */
	protected String listUrl(String userId) {
		return "https://www.app-server.example/index.php/Home/Orders/managerList/userId/" + userId + "/p/1/";
	}

	@Override
	protected void initData() {
		// Falls back to "" when no id is stored, which yields a URL segment of "userId//p/1/".
		final String ss = (String) SharePreferencesUtiles.get(getActivity(), "user_id", "");
		OkHttpUtils.get().url(listUrl(ss))
				.build().execute(new Callback<VipDingdanBean>() {
			@Override
			public VipDingdanBean parseNetworkResponse(Response response, int i) throws Exception {
				// Reads the whole body as one string, so the full JSON is held in memory before
				// Gson parses it; the returned bean is what onResponse receives.
				String string = response.body().string();
				VipDingdanBean user = new Gson().fromJson(string, VipDingdanBean.class);
				return user;
			}

			@Override
			public void onError(Call call, Exception e, int i) {
				// A failed request only shows a short toast; mdatas and any adapter already set
				// stay as they were.
				ToastUtils.showShort("加载失败");
			}

			@Override
			public void onResponse(VipDingdanBean response, int i) {
				// The cast needs getResult to hold an ArrayList at runtime, which is the type Gson
				// creates by default for List fields.
				mdatas =(ArrayList<VipDingdanBean.ResultBean>) response.getResult();

				if(mdatas != null){

					// A fresh adapter is built for every successful response; convert runs once
					// per row bound, with the row's ResultBean.
					mAdapter = new MyRecyclerViewAdapter<VipDingdanBean.ResultBean>(getActivity(), R.layout.item_recycler_dingdan, mdatas) {

						@Override
						public void convert(MyViewHolder holder, final VipDingdanBean.ResultBean resultBean) {
							holder.setText(R.id.text_Dingdan_dingDanNum,resultBean.getOrders_num());
							holder.setText(R.id.text_Dingdan_province,resultBean.getProvince());
							holder.setText(R.id.text_Dingdan_city,resultBean.getCity());
							holder.setText(R.id.text_Dingdan_Content,resultBean.getContent());
							// Status is a string code: "1" to "5" each set their own label and RGB
							// colour, for example "3" uses rgb(243,127,93). Any other code sets
							// nothing in this method.
							if (resultBean.getStatus().equals("1")){
								holder.setText(R.id.text_Dingdan_status,"\u672a\u63a5\u5355").setTextColor(R.id.text_Dingdan_status,Color.rgb(181,181,181));
							}
							if (resultBean.getStatus().equals("2")){
								holder.setText(R.id.text_Dingdan_status,"\u5df2\u6307\u5b9a").setTextColor(R.id.text_Dingdan_status,Color.rgb(179,204,52));
							}
							if (resultBean.getStatus().equals("3")){
								holder.setText(R.id.text_Dingdan_status,"\u8fdb\u884c\u4e2d").setTextColor(R.id.text_Dingdan_status,Color.rgb(243,127,93));
							}
							if (resultBean.getStatus().equals("4")){
								holder.setText(R.id.text_Dingdan_status,"\u5df2\u5b8c\u6210").setTextColor(R.id.text_Dingdan_status,Color.rgb(97,187,70));
							}
							if (resultBean.getStatus().equals("5")){
								holder.setText(R.id.text_Dingdan_status,"\u5df2\u8bc4\u4ef7").setTextColor(R.id.text_Dingdan_status,Color.rgb(252,183,41));
							}
							// resultBean is final, so each listener captures its own row's order
							// and passes that order's id as the "id" extra.
							holder.setOnClickListener(R.id.relative_jindu_chakan, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getActivity(), JutiJinduActivity.class);
									intent.putExtra("id", resultBean.getId());
									startActivity(intent);
								}
							});
						}
					};
					mRecyclerView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				}
				if (mdatas==null){

				}


			}
		});



		// Both callbacks only end their spinner after a 1000 ms postDelayed; neither one touches
		// mdatas, the adapter or the network.
		mRefreshLayout.setRefreshLayoutListener(new NsRefreshLayout.NsRefreshLayoutListener() {
			@Override
			public void onRefresh() {
				mRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						mRefreshLayout.finishPullRefresh();
					}
				}, 1000);
			}


			@Override
			public void onLoadMore() {
				mRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						mRefreshLayout.finishPullLoad();
					}
				}, 1000);
			}
		});

	}


}

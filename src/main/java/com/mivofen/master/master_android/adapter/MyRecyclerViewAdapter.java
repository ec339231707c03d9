/*
 * Generic RecyclerView adapter in which every row inflates the same layout. A subclass fills each
 * row through convert, which receives the row's holder and item.
 */
package com.mivofen.master.master_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用列表适配器：每行用同一布局，由 convert 填内容
 */
public abstract class MyRecyclerViewAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private int mLayoutId;
    private List<T> mDatas;

    public MyRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's params while
        // leaving it to RecyclerView to add the view.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setDatas(List<T> datas) {
        // Replaces the list outright and redraws every row.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public abstract void convert(MyViewHolder holder, T t);
}

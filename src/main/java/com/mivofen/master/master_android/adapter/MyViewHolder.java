/*
 * RecyclerView row holder with helpers that look views up by id inside the row. setText and
 * setTextColor return the holder, so their calls can be chained.
 */
package com.mivofen.master.master_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivofen.master.master_android.R;
import com.squareup.picasso.Picasso;

/**
 * 通用列表行：按 id 设置文字、颜色、点击和图片
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each call searches the row with findViewById. The id must belong to a TextView in this row,
     * or the cast or the null view fails.
     */
    public MyViewHolder setText(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public MyViewHolder setTextColor(int id, int color) {
        ((TextView) itemView.findViewById(id)).setTextColor(color);
        return this;
    }

    /**
     * Same as setText.
     */
    public MyViewHolder setBiaoqian(int id, String text) {
        return setText(id, text);
    }

    /**
     * Returns nothing, so it has to end a chain of calls.
     */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        itemView.findViewById(id).setOnClickListener(listener);
    }

    /**
     * Picasso loads the url into the ImageView, showing the logo while loading and again if
     * loading fails.
     */
    public void imageLoder(Context context, int id, String url) {
        Picasso.with(context).load(url).placeholder(R.mipmap.logo).error(R.mipmap.logo)
                .into((ImageView) itemView.findViewById(id));
    }
}

/*
 * Adapter for a list or grid of picked photos. Each photo is shown as a square thumbnail decoded
 * from its file path.
 */
package com.mivofen.master.master_android.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * 已选照片的缩略图列表
 */
public class ChoosePhotoListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<PhotoInfo> mList;
    private int mSize;

    public ChoosePhotoListAdapter(Activity activity, List<PhotoInfo> list) {
        mActivity = activity;
        mList = list;
        // Converts 80 density-independent pixels to device pixels; at a density of 2.0, each
        // thumbnail is 160 by 160.
        mSize = (int) (80 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as ImageViews. Only newly created ones get the size and
        // center-crop settings, since a reused view already has them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mActivity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, which is one sixteenth of the pixels; for
        // example, a 4000 by 3000 photo becomes 1000 by 750. The file is read again on every call.
        options.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(mList.get(position).getPhotoPath(), options));
        return imageView;
    }
}

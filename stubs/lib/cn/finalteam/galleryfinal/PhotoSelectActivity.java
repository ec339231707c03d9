// Stand-in for GalleryFinal's picker screen: lists the .jpg/.jpeg/.png files under the external storage
// directory; a tap (single) or the checked ones and "确定" (multi) go back to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {

    private ListView mListView;
    private List<String> mPaths = new ArrayList<>();
    private int mMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra("max", 0);
        findImages(Environment.getExternalStorageDirectory());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        layout.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (mMax == 0) {
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPaths));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<String> chosen = new ArrayList<>();
                    chosen.add(mPaths.get(position));
                    finishWith(chosen);
                }
            });
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListView.getCheckedItemCount() > mMax) {
                        mListView.setItemChecked(position, false);
                        Toast.makeText(PhotoSelectActivity.this, "最多选择" + mMax + "张", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> chosen = new ArrayList<>();
                    SparseBooleanArray checked = mListView.getCheckedItemPositions();
                    for (int i = 0; i < mPaths.size(); i++) {
                        if (checked.get(i)) {
                            chosen.add(mPaths.get(i));
                        }
                    }
                    finishWith(chosen);
                }
            });
            layout.addView(ok);
        }
        setContentView(layout);
    }

    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                findImages(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mPaths.add(f.getAbsolutePath());
            }
        }
    }

    private void finishWith(List<String> paths) {
        List<PhotoInfo> result = new ArrayList<>();
        for (String path : paths) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(path);
            result.add(info);
        }
        GalleryFinal.sCallback.onHanlderSuccess(GalleryFinal.sRequestCode, result);
        finish();
    }
}

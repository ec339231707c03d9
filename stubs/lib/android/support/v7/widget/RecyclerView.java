// Stand-in for the Android support library's RecyclerView (not on Maven Central): a ScrollView around a
// vertical LinearLayout holding one row per adapter item, rebuilt on setAdapter and notifyDataSetChanged.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    private final LinearLayout mList;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        mList.removeAllViews();
        if (adapter != null) {
            adapter.mRecyclerView = this;
            adapter.fill(mList);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                fill(mRecyclerView.mList);
            }
        }

        void fill(LinearLayout list) {
            list.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                // Every row gets a fresh holder with view type 0, while the support library asks
                // getItemViewType and reuses holders instead of making one per item on each
                // change.
                VH holder = onCreateViewHolder(list, 0);
                onBindViewHolder(holder, i);
                list.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}

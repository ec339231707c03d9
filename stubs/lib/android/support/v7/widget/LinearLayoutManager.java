// Stand-in for the Android support library's LinearLayoutManager (not on Maven Central): the RecyclerView
// stand-in always lists its rows vertically.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}

// Stand-in for the Android support library's PagerAdapter (not on Maven Central).
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Puts page {@code position} into {@code container}. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public void finishUpdate(ViewGroup container) {
    }
}

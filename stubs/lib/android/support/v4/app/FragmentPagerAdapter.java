// Stand-in for the Android support library's FragmentPagerAdapter (not on Maven Central): adds each page's
// fragment to the pager as its container.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mManager;
    private FragmentTransaction mTransaction;

    public FragmentPagerAdapter(FragmentManager fm) {
        mManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        // Unlike the support library, this never reuses a fragment already added under this tag,
        // and always calls getItem.
        Fragment fragment = getItem(position);
        mTransaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position);
        return fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            mTransaction.commit();
            mTransaction = null;
        }
    }
}

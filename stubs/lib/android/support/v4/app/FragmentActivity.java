// Stand-in for the Android support library's FragmentActivity (not on Maven Central), built on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager mSupportManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportManager == null) {
            // Unlike the support library, fragments here go into the activity's framework manager.
            mSupportManager = new FragmentManager(getFragmentManager());
        }
        return mSupportManager;
    }
}

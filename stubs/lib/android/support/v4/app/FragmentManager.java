// Stand-in for the Android support library's FragmentManager (not on Maven Central): wraps the activity's
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        // Unlike the support library, a framework fragment not built on this class throws
        // ClassCastException here.
        return (Fragment) mManager.findFragmentByTag(tag);
    }

    /** The wrapped framework manager, for stand-ins that show framework DialogFragments. */
    public android.app.FragmentManager getFrameworkManager() {
        return mManager;
    }
}

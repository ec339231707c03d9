// Stand-in for the Android support library's Fragment (not on Maven Central), built on android.app.Fragment.
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}

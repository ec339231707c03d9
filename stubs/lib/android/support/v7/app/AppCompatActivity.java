// Stand-in for the Android support library's AppCompatActivity (not on Maven Central), built on the
// FragmentActivity stand-in.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}

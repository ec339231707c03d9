// Stand-in for the Android support library's LinearOutSlowInInterpolator (not on Maven Central): a
// decelerating curve.
package android.support.v4.view.animation;

import android.view.animation.Interpolator;

public class LinearOutSlowInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        // A cubic ease-out, not the library's Bezier lookup curve.
        return 1f - rest * rest * rest;
    }
}

// Stand-in for the CubicBezierInterpolator library, which no registry here serves: it hands the curve
// through the two control points on to the support library's cubic path interpolator.
package nl.codesoup.cubicbezier;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    private final Interpolator mCurve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        mCurve = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}

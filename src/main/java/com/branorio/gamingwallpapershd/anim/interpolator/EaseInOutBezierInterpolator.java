/*
 * Fixes the four control values of the cubic Bézier interpolator base at 0.6, 0, 0.4, 1.
 */
package com.branorio.gamingwallpapershd.anim.interpolator;

import nl.codesoup.cubicbezier.CubicBezierInterpolator;

public class EaseInOutBezierInterpolator extends CubicBezierInterpolator {
    public EaseInOutBezierInterpolator() {
        super(0.6f, 0.0f, 0.4f, 1.0f);
    }
}

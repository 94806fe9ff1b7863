/*
 * Fixes the cubic Bézier interpolator base's four control values at 0.4, 0, 0.2, 1.
 */
package com.branorio.gamingwallpapershd.anim.interpolator;

import nl.codesoup.cubicbezier.CubicBezierInterpolator;

public class FastOutSlowInInterpolator extends CubicBezierInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0.0f, 0.2f, 1f);
    }
}

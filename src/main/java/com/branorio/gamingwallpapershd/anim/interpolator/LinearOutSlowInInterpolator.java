/*
 * Fixes the four control values of the cubic Bézier interpolator base at 0, 0, 0.2, 1.
 */
package com.branorio.gamingwallpapershd.anim.interpolator;

import nl.codesoup.cubicbezier.CubicBezierInterpolator;

public class LinearOutSlowInInterpolator extends CubicBezierInterpolator {
    public LinearOutSlowInInterpolator() {
        super(0.0f, 0.0f, 0.2f, 1f);
    }
}

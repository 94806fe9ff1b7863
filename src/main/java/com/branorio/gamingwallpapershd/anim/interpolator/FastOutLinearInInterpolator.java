/*
 * Fixes the four control values of the cubic Bézier interpolator base at 0.4, 0, 1, 1.
 */
package com.branorio.gamingwallpapershd.anim.interpolator;

import nl.codesoup.cubicbezier.CubicBezierInterpolator;

public class FastOutLinearInInterpolator extends CubicBezierInterpolator {
    public FastOutLinearInInterpolator() {
        super(0.4f, 0.0f, 1f, 1f);
    }
}

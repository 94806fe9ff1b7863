/*
 * Checks that four curves map 0 to 0 and 1 to 1 and that their values at the midpoint fall in
 * array order, and that Gson builds an Image through a registered ImageInstanceCreator whose
 * values outlast the JSON's.
 */
package com.branorio.gamingwallpapershd.anim.interpolator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.Interpolator;

import com.branorio.gamingwallpapershd.activities.ImageInstanceCreator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.musenkishi.wally.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurvesAndGsonTest {

    @Test
    public void curvesRunFromZeroToOneThroughTheirOwnControlPoints() {
        // The order matters: each curve must give a midpoint value more than 0.05 below the one
        // before it, so swapping two entries fails the check in the loop.
        Interpolator[] byHalfway = {new LinearOutSlowInInterpolator(), new FastOutSlowInInterpolator(),
                new EaseInOutBezierInterpolator(), new FastOutLinearInInterpolator()};
        for (int i = 0; i < byHalfway.length; i++) {
            assertEquals(0f, byHalfway[i].getInterpolation(0f), 0.01f);
            assertEquals(1f, byHalfway[i].getInterpolation(1f), 0.01f);
            if (i > 0) {
                // Only neighbours are compared, from i = 1; e.g. LinearOutSlowIn(0.5) must exceed
                // FastOutSlowIn(0.5) + 0.05.
                assertTrue(byHalfway[i - 1].getInterpolation(0.5f) > byHalfway[i].getInterpolation(0.5f) + 0.05f);
            }
        }
        // Index 2 is EaseInOutBezierInterpolator, which must pass through 0.5 at the midpoint.
        assertEquals(0.5f, byHalfway[2].getInterpolation(0.5f), 0.01f);
    }

    @Test
    public void gsonMakesImagesThroughTheInstanceCreator() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Image.class, new ImageInstanceCreator("id1", "thumb", "page", "800x600"))
                .create();
        // The JSON carries a different imageId and resolution and no URLs, so the asserts show the
        // creator's values win.
        Image image = gson.fromJson("{\"imageId\":\"other\",\"resolution\":\"1x1\"}", Image.class);
        assertEquals("id1", image.imageId());
        assertEquals("thumb", image.thumbURL());
        assertEquals("page", image.imagePageURL());
        assertEquals("800x600", image.resolution());
    }
}

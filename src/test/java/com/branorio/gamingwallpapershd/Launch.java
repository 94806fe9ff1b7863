/*
 * Runs the real app under Robolectric against a local sample server. The server starts on a free
 * port, and that port goes into the "wallpaper_server" preference before any activity runs. The
 * activity to start is read from the manifest's launch intent rather than named here. After the
 * main looper's queue is drained, the decor view's visible texts are walked and printed, and the
 * view is drawn into a PNG under target.
 */
package com.branorio.gamingwallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import wallpaperserver.WallpaperServer;

/**
 * The host's part of a start (mvn -q test -Dtest=Launch): serves the sample wallpapers, points the
 * app at them, starts the manifest's launcher activity, prints what the screen shows and saves its
 * picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Port 0 makes the system pick a free port, which is read back from the server's address
        // below.
        HttpServer server = WallpaperServer.start(new File("stubs/wallpaperserver/samples"), 0);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the preference is in place before the activity first
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("wallpaper_server", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();

        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Whatever activity the manifest marks as launcher is used, so a change there needs no
        // change here.
        Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, start).setup().get();
        // Runs the tasks already posted to the main looper, such as adapter and layout work queued
        // during setup.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap matches the decor view's laid-out size, set by the w360dp-h800dp qualifiers.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
        // Port 0 here means the server stops without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Depth-first walk in child order. It prints only TextViews that are shown and not empty, and
     * it recurses into every ViewGroup.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

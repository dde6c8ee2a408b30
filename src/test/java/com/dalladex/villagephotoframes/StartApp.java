/*
 * Starts the app without a device and captures it, running as a JUnit test. start() brings up
 * MainActivity and lets about two seconds pass. screenshot() then draws the window's decor view
 * into a bitmap, saves it as PNG and returns the absolute path.
 */
package com.dalladex.villagephotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

// The start command (see README): launches MainActivity in Robolectric with the promo server
// stand-in running and writes a picture of the screen to target/screenshots/home.png.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        promo.PromoServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forty rounds of a real 50 ms sleep plus 50 ms of looper time let other threads make
        // progress. Main-thread work they post, or delayed work, then runs on the paused
        // Robolectric looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        System.out.println("Screenshot: " + screenshot(activity, "home"));
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the decor view has not been laid out yet and its width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on the first run. The path is relative to the process's
        // working directory.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsoluteFile();
    }
}

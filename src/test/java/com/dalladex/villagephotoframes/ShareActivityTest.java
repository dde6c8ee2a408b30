/*
 * Checks ShareActivity under Robolectric from end to end. A 60x40 magenta PNG is written to app
 * storage, and its file URI is passed as a string in the "imageToShare-uri" extra. The activity
 * must show that picture in R.id.shareimage. Tapping R.id.sharebutton must then start a chooser
 * that wraps an image/png ACTION_SEND whose stream is the same URI.
 */
package com.dalladex.villagephotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedPictureAndSharesIt() throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        // The file goes in the application's own files dir, so the activity can read it back
        // through a plain file URI.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Uri uri = Uri.fromFile(file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("imageToShare-uri", uri.toString());
        // setup() runs create, start and resume, so the image view is already filled when the
        // assertions run.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.shareimage)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        // (30, 20) is the centre of the 60x40 picture, so this checks the decoded pixels as well
        // as the size.
        assertEquals(Color.MAGENTA, shown.getPixel(30, 20));

        activity.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the real send intent as its EXTRA_INTENT, and the checks below are
        // made on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

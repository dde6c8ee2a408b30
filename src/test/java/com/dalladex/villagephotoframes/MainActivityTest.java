/*
 * Robolectric tests for the home screen: its views and animations, the start and link buttons, the
 * back and exit panels, and the promoted-apps wall, exit grid and ads cache that load in the
 * background from a local promo server. waitFor advances the main looper in short steps until a
 * condition holds, since those downloads finish asynchronously. Some tests span two starts because
 * the saved exit list file and the ads database outlive one activity, so the second instance reads
 * what the first wrote. Permission answers are fed straight into onRequestPermissionsResult rather
 * than through a dialog.
 */
package com.dalladex.villagephotoframes;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The promo.dir system property must be set; without it new File receives null and the class
     * fails to initialise.
     */
    static final File PROMO = new File(System.getProperty("promo.dir"));

    @Before
    public void startPromoServer() throws Exception {
        // Started before every test so each new activity's background requests reach the files
        // served from PROMO.
        promo.PromoServer.start();
    }

    /**
     * setup() drives the activity through create, start, resume and becoming visible, so views are
     * laid out and clickable.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Runs the main looper while the app's background tasks work, until done is true.
    static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each pass. A pass idles 50 ms of looper time so posted
        // results of background work run, then sleeps 10 ms of real time so background threads can
        // progress. Polling stops after 20 seconds of wall-clock time.
        for (long end = System.currentTimeMillis() + 20000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that became true on the last pass still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done.call());
    }

    static File exitAdFile() {
        // Where the activity saves the downloaded exit list; tests compare it with the served copy
        // and delete it to see it written again.
        return new File(Environment.getExternalStorageDirectory(), "2131558439choose_ads.xml");
    }

    static String nextViewedUri(MainActivity activity) {
        // Each call removes one intent from the started-activity queue, so calls must match the
        // clicks one for one and in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void homeScreenShowsItsViews() {
        MainActivity activity = start();

        ImageView front = (ImageView) activity.findViewById(R.id.front_screen);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int frontWidth = ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth();
        int frontHeight = ((BitmapDrawable) front.getDrawable()).getBitmap().getHeight();
        // The front image is scaled to fill the screen along one side, so either its width or its
        // height equals the screen's.
        assertTrue(frontWidth == screenWidth || frontHeight == screenHeight);

        for (int id : new int[]{R.id.startbutton, R.id.rateappbutton, R.id.moreappsbutton}) {
            assertNotNull(((ImageButton) activity.findViewById(id)).getDrawable());
        }
        // Start and more apps pulse together, rate pulses the other way.
        Animation pulse = activity.findViewById(R.id.startbutton).getAnimation();
        // assertSame requires one shared Animation instance on both buttons, not two equal ones.
        assertSame(pulse, activity.findViewById(R.id.moreappsbutton).getAnimation());
        assertNotSame(pulse, activity.findViewById(R.id.rateappbutton).getAnimation());
        assertNotNull(activity.findViewById(R.id.rateappbutton).getAnimation());
        assertNotNull(((ImageView) activity.findViewById(R.id.gifimage)).getDrawable());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.exit_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.exitadlayout1).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.splash_screen).getVisibility());
    }

    @Test
    public void startEmptiesTempAndOpensFramePicker() throws Exception {
        // The folder is pre-filled with a file so the test shows that the start button removes the
        // whole Temp directory, not just its contents.
        File temp = new File(Environment.getExternalStorageDirectory(), "Village Photo Frames New/Temp");
        temp.mkdirs();
        assertTrue(new File(temp, "old.png").createNewFile());
        MainActivity activity = start();

        activity.findViewById(R.id.startbutton).performClick();

        assertFalse(temp.exists());
        assertEquals(FramesListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkButtonsSendTheirViewIntents() {
        MainActivity activity = start();

        activity.findViewById(R.id.rateappbutton).performClick();
        // Each click is followed at once by nextViewedUri, which consumes that click's intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.villagephotoframes", nextViewedUri(activity));
        activity.findViewById(R.id.moreappsbutton).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", nextViewedUri(activity));
        activity.findViewById(R.id.playstoreapps).performClick();
        // The playstoreapps button opens the same developer page as the more apps button.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", nextViewedUri(activity));
        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals("http://203.0.113.10/privacypolicynew.php", nextViewedUri(activity));
    }

    @Test
    public void backTogglesExitPanelAndLeaveFinishes() {
        MainActivity activity = start();
        View exitPanel = activity.findViewById(R.id.exitadlayout1);
        View exitDialog = activity.findViewById(R.id.exit_layout);

        // Back shows the exit panel on the first press and hides it on the second. The third press
        // shows it again so that cancel can be seen to hide it.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, exitPanel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, exitPanel.getVisibility());
        activity.onBackPressed();
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.INVISIBLE, exitPanel.getVisibility());

        // exit_layout is made visible by hand before each button. Both no and yes hide it; yes
        // also leaves the exit panel showing without finishing the activity.
        exitDialog.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, exitDialog.getVisibility());
        exitDialog.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.yes).performClick();
        assertEquals(View.INVISIBLE, exitDialog.getVisibility());
        assertEquals(View.VISIBLE, exitPanel.getVisibility());
        assertFalse(activity.isFinishing());

        // Only leaveapp and exit finish the activity, and a second instance is needed because the
        // first is already finishing.
        activity.findViewById(R.id.leaveapp).performClick();
        assertTrue(activity.isFinishing());
        MainActivity second = start();
        second.findViewById(R.id.exit).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void promotedAppsWallShowsCatalogueAndOpensStore() throws Exception {
        final MainActivity activity = start();
        final ImageButton third = (ImageButton) activity.findViewById(R.id.app_id3);

        // The icon served for app 3 is solid gold.
        waitFor(new Callable<Boolean>() {
            // Polls the centre pixel of slot 3's icon; it becomes the opaque gold value once the
            // downloaded icon has replaced the initial drawable.
            public Boolean call() {
                Bitmap icon = ((BitmapDrawable) third.getDrawable()).getBitmap();
                return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) == 0xFFFFD700;
            }
        });

        for (int i = 1; i <= 15; i++) {
            // Looks up app_name1 to app_name15 by resource name, since each title is a separate
            // view with its own id.
            int id = activity.getResources().getIdentifier("app_name" + i, "id", activity.getPackageName());
            assertEquals("Promo App " + i, ((TextView) activity.findViewById(id)).getText().toString());
        }
        third.performClick();
        // A slot with a loaded entry opens the market details page for that entry's package.
        assertEquals("market://details?id=com.example.promoapp3", nextViewedUri(activity));
    }

    @Test
    public void withoutNetworkTheWallStaysEmpty() {
        // Every network is marked disconnected before the start, so isConnectingToInternet reports
        // false and nothing is fetched.
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MainActivity activity = start();

        assertFalse(activity.isConnectingToInternet());
        assertEquals("", ((TextView) activity.findViewById(R.id.app_name1)).getText().toString());
        assertTrue(activity.findViewById(R.id.gif).getLayoutParams().height != 0);
        assertFalse(exitAdFile().exists());
        // With no list loaded, a slot opens the publisher's apps.
        activity.findViewById(R.id.app_id1).performClick();
        // The fallback is a market search for the publisher's apps.
        assertEquals("market://search?q=pub:Example Studio", nextViewedUri(activity));
    }

    @Test
    public void answersThatAreNotJsonLeaveTheWallEmpty() throws Exception {
        // Background tasks run in line, so an exception in one fails the start.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable task) {
                // Running inline executes each task on the calling thread during setup, so any
                // exception it throws propagates into the test.
                task.run();
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // get() returns the instance before onCreate runs, so the URL fields can be changed before
        // the activity reads them.
        MainActivity activity = controller.get();
        // The exit list is XML.
        activity.startadUrl_mutiple = activity.myadurl = activity.startadUrl1;
        // setup runs onCreate with the changed URLs; the test passes only if parsing an XML answer
        // as JSON throws nothing and adds no entries.
        controller.setup();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.adarrayid.isEmpty());
        assertEquals("", ((TextView) activity.findViewById(R.id.app_name1)).getText().toString());
    }

    @Test
    public void exitGridListsTheSavedAppListOnNextStart() throws Exception {
        // The file as served; the saved copy must match it byte for byte.
        final File served = new File(PROMO, "appwalletad/exitad_new.xml");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the lengths match, since the file can be seen half-written before
                // the byte comparison.
                return exitAdFile().length() == served.length();
            }
        });
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(exitAdFile().toPath()));
        // The first instance is fully destroyed, so the only link to the second start is the saved
        // file on disk.
        first.pause().stop().destroy();

        final MainActivity activity = start();
        final GridView grid = (GridView) activity.findViewById(R.id.gridView2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter stays null until the saved list has been read, which happens in the
                // background.
                return grid.getAdapter() != null;
            }
        });

        assertEquals(6, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Exit App 2", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
        // Position 1 is the second entry, so the click must open exitapp2's details page.
        grid.performItemClick(cell, 1, 1);
        assertEquals("market://details?id=com.example.exitapp2", nextViewedUri(activity));
    }

    @Test
    public void promoAdsAreCachedOnceWithTheirImages() throws Exception {
        final MainActivity activity = start();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The stored ad version reaches 3 once the ads have been saved, so it is used here
                // as the signal that caching has finished.
                return activity.Getadversioncode() == 3;
            }
        });
        assertCachedAds(activity);

        // A new version number makes the next start save the ads again: those already there stay single.
        activity.Saveadversioncode(0);
        // The second start finds version 0 instead of 3 and saves again; assertCachedAds still
        // expects exactly three rows, so no duplicates may be added.
        final MainActivity second = start();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return second.Getadversioncode() == 3;
            }
        });
        assertCachedAds(second);
    }

    static void assertCachedAds(Context context) throws Exception {
        // Reads the app's ads.db directly, read-only, so the check cannot change what the next
        // start finds.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("ads.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // ORDER BY name returns Native Ad 1, 2 and 3 in turn, so the counter i lines up with each
        // row.
        Cursor cursor = db.rawQuery("SELECT name, subtitle, package_id, card_image, icon_image FROM ads ORDER BY name", null);
        assertEquals(3, cursor.getCount());
        for (int i = 1; cursor.moveToNext(); i++) {
            assertEquals("Native Ad " + i, cursor.getString(0));
            assertEquals("Subtitle of ad " + i, cursor.getString(1));
            assertEquals("com.example.nativead" + i, cursor.getString(2));
            // card_image must hold the bytes of cardN.png and icon_image the bytes of appN.png, in
            // full.
            assertArrayEquals(Files.readAllBytes(new File(PROMO, "icons/card" + i + ".png").toPath()), cursor.getBlob(3));
            assertArrayEquals(Files.readAllBytes(new File(PROMO, "icons/app" + i + ".png").toPath()), cursor.getBlob(4));
        }
        cursor.close();
        db.close();
    }

    @Test
    public void storagePermissionGrantedLoadsAndDeniedExplains() throws Exception {
        final MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Starting the activity must request at least one permission.
        assertTrue(shadow.getLastRequestedPermission().requestedPermissions.length > 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first load leaves 30 entries in adarrayid and writes the exit file.
                return activity.adarrayid.size() == 30 && exitAdFile().exists();
            }
        });

        // Deleting the file lets the test see it written again after the grant, and adarrayid
        // grows from 30 to 45 instead of being replaced.
        exitAdFile().delete();
        activity.onRequestPermissionsResult(51, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.adarrayid.size() == 45 && exitAdFile().exists();
            }
        });

        activity.onRequestPermissionsResult(51, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling runs whatever the denial posted, so the dialog can be shown.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please allow read and write storage permissions in order to use our app. Thank you... :)",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The snackbar's action opens this app's details page in system settings, where storage
        // access can be granted by hand.
        activity.snackbar.getView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalladex.villagephotoframes", settings.getDataString());
    }

    @Test
    public void adStandInsServeNoAdAndTheScreenStillWorks() {
        MainActivity activity = start();

        // The static interstitial field is filled once the activity starts.
        assertNotNull(MyApplicationClass.interstitialAd_admob);
        // Both ad containers stay empty, yet the start button below must still launch the next
        // screen.
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        activity.findViewById(R.id.startbutton).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}

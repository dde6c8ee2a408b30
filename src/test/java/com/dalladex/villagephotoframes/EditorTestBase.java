/*
 * Robolectric tests that drive a photo editor activity from end to end. Each subclass names the
 * editor class, the frame it opens with and the positions its frames panel should list, and every
 * test here runs against that editor. open launches the activity with the extras
 * FramesListActivity sends and a generated photo on disk. The helpers then dispatch synthetic
 * touches, click views and measure bitmaps, idling the main looper so posted work finishes before
 * each assertion.
 */
package com.dalladex.villagephotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The editor jobs, run once per editor by the subclasses.
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {

    /**
     * Also decides the isPortrait value that open sets before launching.
     */
    abstract Class<? extends Activity> editor();

    /** The "selectedFramePosition" the editor is opened with. */
    abstract int framePosition();

    /** The zero-based frame positions the editor's frames panel offers, in order. */
    abstract int[] framePositions();

    /**
     * The toast text the tests expect when a text tool is used with no text sticker selected.
     */
    static final String NO_TEXT = "Please add or select atleast one text";
    Activity activity;
    /**
     * The bitmap written to photo.png, kept so that what the editor shows and what the filters
     * produce can be compared with it pixel for pixel.
     */
    Bitmap photo;

    /** Opens the editor as FramesListActivity does, on a 200x150 mid-tone gradient photo. */
    void open() throws Exception {
        // The editors keep their state in statics, which outlive each test's app.
        ConstantValues.isPortrait = editor() == ImageEditorPortraitActivity.class;
        ConstantValues.textstickercount = 0;
        ConstantValues.selectedColorEntity = 0;
        ConstantValues.boldtext = 0;
        // Both editors' static textView fields are cleared, so no test sees a value left by
        // another test.
        ImageEditorPortraitActivity.textView = null;
        ImageEditorLandscapeActivity.textView = null;
        Context app = RuntimeEnvironment.getApplication();
        int[] pixels = new int[200 * 150];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 200, y = i / 200;
            // Red and blue run in opposite directions along x and green runs along y, so pixels
            // differ across the image and every channel stays between 60 and 200. The top-left
            // pixel is (60, 80, 200) and the bottom-right one is (190, 170, 80).
            pixels[i] = Color.rgb(60 + 130 * x / 199, 80 + 90 * y / 149, 200 - 120 * x / 199);
        }
        photo = Bitmap.createBitmap(pixels, 200, 150, Bitmap.Config.ARGB_8888);
        File file = new File(app.getFilesDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the editor decodes exactly these pixels and sameAs can succeed.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(app, editor()).putExtra("image_Uri", Uri.fromFile(file).toString())
                .putExtra("selectedFramePosition", framePosition());
        // setup runs create, start and resume and makes the activity visible, so layout happens
        // and the views have sizes.
        activity = Robolectric.buildActivity(editor(), intent).setup().get();
        idle();
    }

    static void idle() {
        // Runs everything posted on the main looper up to 50 ms ahead. The save tests advance a
        // full second on their own to reach work posted later.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    <T extends View> T v(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Idles after the click, so work the handler posts is done before the next check.
     */
    void click(int id) {
        v(id).performClick();
        idle();
    }

    static Bitmap bitmap(ImageView view) {
        // Throws ClassCastException, failing the test, when the view's drawable is not a
        // BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    Bitmap shown(int id) {
        return bitmap((ImageView) v(id));
    }

    Bitmap drawable(String name) {
        Resources res = activity.getResources();
        return BitmapFactory.decodeResource(res, res.getIdentifier(name, "drawable", activity.getPackageName()));
    }

    /** Dispatches one touch event; xy holds x, y per pointer. */
    static boolean touch(View view, int action, float... xy) {
        // Example: touch(view, ACTION_MOVE, 10, 20, 30, 40) sends two pointers, with ids 0 and 1,
        // at (10, 20) and (30, 40).
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // The full form of obtain carries data for each pointer, so multi-pointer events are
        // possible; the source is the touchscreen, with no meta state or edge flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, ACTION_DOWN, x, y);
        // A single move carries the whole displacement, so the handler must apply it in one step.
        touch(view, ACTION_MOVE, x + dx, y + dy);
        touch(view, ACTION_UP, x + dx, y + dy);
    }

    /** A two-finger gesture through the given frames of x0, y0, x1, y1. */
    static void twoFingers(View view, float[]... frames) {
        // The pointer index is packed into the action's upper bits; index 1 marks the second
        // finger going down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        float[] last = frames[frames.length - 1];
        touch(view, ACTION_DOWN, frames[0][0], frames[0][1]);
        // Both fingers start at frames[0]. Its first two numbers are the first finger, so the down
        // and the pointer-down agree.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, frames[0]);
        for (int i = 1; i < frames.length; i++) {
            touch(view, ACTION_MOVE, frames[i]);
        }
        // The second finger lifts at the final positions, then the first, so no move ever arrives
        // with a changed pointer count.
        touch(view, MotionEvent.ACTION_POINTER_UP | second, last);
        touch(view, ACTION_UP, last[0], last[1]);
    }

    /** Two fingers level about (160, 200), half-spans apart in turn. */
    static void pinch(View view, float... halfSpans) {
        float[][] frames = new float[halfSpans.length][];
        for (int i = 0; i < halfSpans.length; i++) {
            // Example: half-spans 200, 230 and 320 place the fingers 400 px apart at the down,
            // then move them to 460 and to 640 px apart.
            frames[i] = new float[]{160 - halfSpans[i], 200, 160 + halfSpans[i], 200};
        }
        twoFingers(view, frames);
    }

    /** Two fingers 300 px apart about (160, 200), their line turning from one angle to another. */
    static void turn(View view, double from, double to) {
        float[][] frames = new float[2][];
        double[] degrees = {from, to};
        for (int i = 0; i < 2; i++) {
            // Example: angle 30 puts the fingers at about (30.1, 125) and (289.9, 275), a line
            // turned 30 degrees clockwise on screen from level.
            float dx = (float) (150 * Math.cos(Math.toRadians(degrees[i])));
            float dy = (float) (150 * Math.sin(Math.toRadians(degrees[i])));
            frames[i] = new float[]{160 - dx, 200 - dy, 160 + dx, 200 + dy};
        }
        twoFingers(view, frames);
    }

    static float[] matrix(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    static float scale(ImageView view) {
        float[] m = matrix(view);
        // For a matrix with uniform scale s and rotation r, MSCALE_X is s times cos r and MSKEW_Y
        // is s times sin r, so their hypot is s and their atan2 is r.
        return (float) Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]);
    }

    static float degrees(ImageView view) {
        float[] m = matrix(view);
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    /** Mean luma of a region, or mean chroma (max - min channel) over the whole bitmap. */
    static double mean(Bitmap b, boolean chroma, int left, int top, int width, int height) {
        double sum = 0;
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                int p = b.getPixel(x, y), r = Color.red(p), g = Color.green(p), bl = Color.blue(p);
                // Luma weights red, green and blue by 0.299, 0.587 and 0.114. Chroma is the spread
                // between the largest and smallest channel, which is 0 for any grey pixel.
                sum += chroma ? Math.max(r, Math.max(g, bl)) - Math.min(r, Math.min(g, bl))
                        : 0.299 * r + 0.587 * g + 0.114 * bl;
            }
        }
        return sum / (width * height);
    }

    static double luma(Bitmap b) {
        return mean(b, false, 0, 0, b.getWidth(), b.getHeight());
    }

    static double chroma(Bitmap b) {
        return mean(b, true, 0, 0, b.getWidth(), b.getHeight());
    }

    static boolean grey(Bitmap b) {
        // The mean must be exactly zero: every pixel needs equal channels, not just nearly equal
        // ones.
        return chroma(b) == 0;
    }

    StickerTextView textSticker() {
        ViewGroup layer = v(R.id.stickerlayout);
        // Takes the newest child, so the text sticker must be the last view added.
        return (StickerTextView) layer.getChildAt(layer.getChildCount() - 1);
    }

    static TextView words(StickerTextView sticker) {
        // getMainView hands back the sticker's TextView, the same object on every call.
        return (TextView) sticker.getMainView();
    }

    float sp(float size) {
        TextView reference = new TextView(activity);
        reference.setTextSize(size);
        // Converts an sp size to pixels the same way setTextSize does, with the activity's display
        // metrics, so the assertions do not depend on density.
        return reference.getTextSize();
    }

    static int colourSpans(TextView tv) {
        CharSequence text = tv.getText();
        // Counts ForegroundColorSpans over the whole text; plain text without spans counts 0.
        return text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length : 0;
    }

    /** Opens the picture sticker panel and returns its buttons in order. */
    List<ImageButton> stickerButtons() {
        click(R.id.stickerbutton);
        List<ImageButton> buttons = new ArrayList<>();
        // The panel is a scroll view whose single child holds rows, and each row holds sticker
        // buttons; the list keeps them in row order.
        ViewGroup rows = (ViewGroup) ((ViewGroup) v(R.id.stickerscrollview)).getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                buttons.add((ImageButton) row.getChildAt(c));
            }
        }
        return buttons;
    }

    List<StickerView1> pictures() {
        ViewGroup layer = v(R.id.stickerlayout);
        List<StickerView1> pictures = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (layer.getChildAt(i) instanceof StickerView1) {
                pictures.add((StickerView1) layer.getChildAt(i));
            }
        }
        return pictures;
    }

    /** Half the side of sticker 1 as setBitmap places it, centred in stickerlayout. */
    float half() {
        View layer = v(R.id.stickerlayout);
        Bitmap b = drawable("stick_1");
        float longer = Math.max(b.getWidth(), b.getHeight());
        // Mirrors setBitmap, treating stick_1 as square: the side becomes the smaller of its
        // longer edge and half the layer's smaller side, and half of that is the distance from the
        // centre to an edge. Example: a 400x600 layer and a 250 px sticker give min(250, 200) / 2
        // = 100.
        return Math.min(longer, Math.min(layer.getWidth(), layer.getHeight()) / 2f) / 2f;
    }

    Bitmap render(View sticker) {
        View layer = v(R.id.stickerlayout);
        Bitmap b = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws only this sticker onto a transparent bitmap the size of the layer, so any pixel
        // with alpha shows where the picture or its handles are painted.
        sticker.draw(new Canvas(b));
        return b;
    }

    /** Whether the sticker shows its delete handle (edit mode) at the picture corner (x, y). */
    boolean inEdit(StickerView1 sticker, float x, float y) {
        // The pixel 4 px up and to the left of the corner lies outside the picture but inside the
        // delete icon centred there, so it is painted only in edit mode.
        return Color.alpha(render(sticker).getPixel((int) x - 4, (int) y - 4)) > 0;
    }

    @Test
    public void openShowsThePhotoAndTheChosenFrame() throws Exception {
        open();
        // sameAs compares size, config and every pixel, so the editor must show the photo's own
        // pixels unchanged.
        assertTrue(shown(R.id.userimage).sameAs(photo));
        assertTrue(shown(R.id.frameimage).sameAs(drawable("village_" + (framePosition() + 1))));
    }

    @Test
    public void gesturesMoveTurnAndScaleThePhoto() throws Exception {
        open();
        ImageView image = v(R.id.userimage);
        float[] before = matrix(image);
        // The drag moves by exactly (30, 40) in one move event, so the translation must change by
        // exactly that amount.
        drag(image, 50, 60, 30, 40);
        assertEquals(before[Matrix.MTRANS_X] + 30, matrix(image)[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 40, matrix(image)[Matrix.MTRANS_Y], 0.01f);
        turn(image, 0, 30);
        assertEquals(30, degrees(image), 0.5f);
        turn(image, 0, -60);
        assertEquals(-30, degrees(image), 0.5f);
        assertEquals(1, scale(image), 0.001f);
        // The span goes 400, 460, 640. The expected factor, 320/230 or about 1.39, is the step
        // from 460 to 640.
        pinch(image, 200, 230, 320);
        assertEquals(320f / 230, scale(image), 0.01f);
        pinch(image, 320, 290, 200);
        // The reverse pinch multiplies the scale by 200/290, the span ratio from 580 to 400,
        // leaving it at about 0.96 overall.
        assertEquals(320f / 230 * 200 / 290, scale(image), 0.01f);
    }

    @Test
    public void photoScaleStaysWithin0_2And10() throws Exception {
        open();
        ImageView image = v(R.id.userimage);
        // Eight enlarging pinches would give (320/230)^8, about 14, so the scale must stop at the
        // cap of 10.
        for (int i = 0; i < 8; i++) {
            pinch(image, 200, 230, 320);
        }
        assertEquals(10, scale(image), 0.001f);
        pinch(image, 320, 290, 200);
        assertEquals(10 * 200f / 290, scale(image), 0.01f);
        // Twelve more shrinking pinches of 200/290 each would take the scale far below 0.2, so it
        // must stop at the floor, and the next enlarging pinch must start from exactly 0.2.
        for (int i = 0; i < 12; i++) {
            pinch(image, 320, 290, 200);
        }
        assertEquals(0.2f, scale(image), 0.001f);
        pinch(image, 200, 230, 320);
        assertEquals(0.2f * 320 / 230, scale(image), 0.001f);
    }

    /** Checks the panel's cells, thumbnails and what a tap on each shows. */
    void assertPanelShows(int[] positions) {
        GridView grid = v(R.id.framesgridview);
        assertEquals(positions.length, grid.getAdapter().getCount());
        for (int i = 0; i < positions.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String frame = "village" + (positions[i] + 1);
            assertTrue(frame, bitmap((ImageView) cell.findViewById(R.id.gridimage)).sameAs(drawable(frame)));
            // performItemClick runs the editor's item listener directly, as a tap on that cell
            // would.
            grid.performItemClick(cell, i, i);
            assertTrue(frame, shown(R.id.frameimage).sameAs(drawable("village_" + (positions[i] + 1))));
        }
    }

    @Test
    public void framesPanelOffersEveryFrameOfTheEditor() throws Exception {
        open();
        assertPanelShows(framePositions());
    }

    @Test
    public void framesPanelLeavesOutLockedFrames() throws Exception {
        int[] all = framePositions();
        // Locks one middle position and the last one, and also stores -1, which matches no frame
        // and must change nothing.
        int a = all[all.length / 2], b = all[all.length - 1];
        Context app = RuntimeEnvironment.getApplication();
        VillagePhotoLockDatabaseClass lock = new VillagePhotoLockDatabaseClass(app);
        // Opening and closing the helper creates the table, so rows can be inserted straight
        // through SQLite before the editor starts.
        lock.open();
        lock.close();
        SQLiteDatabase db = app.openOrCreateDatabase("villagephotolock.db", Context.MODE_PRIVATE, null);
        for (int position : new int[]{a, -1, b}) {
            ContentValues row = new ContentValues();
            row.put("position", position);
            db.insert("locked_frames", null, row);
        }
        db.close();
        open();
        // The expected panel lists every position except the two locked ones, in the original
        // order.
        int[] left = new int[all.length - 2];
        for (int i = 0, j = 0; i < all.length; i++) {
            if (all[i] != a && all[i] != b) {
                left[j++] = all[i];
            }
        }
        assertPanelShows(left);
    }

    @Test
    public void filtersWorkOnTheOriginalPhoto() throws Exception {
        open();
        int w = photo.getWidth(), h = photo.getHeight();
        click(R.id.filter1);
        assertTrue(chroma(shown(R.id.userimage)) > chroma(photo) * 1.5);
        click(R.id.filter5);
        Bitmap brighter = shown(R.id.userimage);
        // filter5 must raise the mean luma by 30, within 1. No channel in the photo exceeds 200,
        // so adding 30 cannot clip.
        assertEquals(luma(photo) + 30, luma(brighter), 1);
        click(R.id.filter16);
        assertTrue(luma(shown(R.id.userimage)) > luma(photo) + 40);
        click(R.id.filter15);
        Bitmap vignette = shown(R.id.userimage);
        // Each ratio compares a 10x10 block of the result with the same block of the original. The
        // corner must keep at least 0.2 less of its brightness than the centre.
        double corner = mean(vignette, false, 0, 0, 10, 10) / mean(photo, false, 0, 0, 10, 10);
        double centre = mean(vignette, false, w / 2 - 5, h / 2 - 5, 10, 10)
                / mean(photo, false, w / 2 - 5, h / 2 - 5, 10, 10);
        assertTrue(corner + " / " + centre, corner < centre - 0.2);
        click(R.id.filter21);
        assertTrue(grey(shown(R.id.userimage)));
        click(R.id.filter25);
        assertFalse(shown(R.id.userimage).sameAs(photo));
        click(R.id.filter28);
        assertFalse(shown(R.id.userimage).sameAs(photo));
        // Choosing filter5 again after the others must reproduce the first result, so each filter
        // must start from the original photo instead of stacking.
        click(R.id.filter5);
        assertTrue(shown(R.id.userimage).sameAs(brighter));
        click(R.id.nofilter);
        assertTrue(shown(R.id.userimage).sameAs(photo));
    }

    @Test
    public void textStickerIsAddedEditedMovedAndDeleted() throws Exception {
        open();
        click(R.id.text_add);
        StickerTextView sticker = textSticker();
        TextView tv = words(sticker);
        assertEquals("Double tap to Edit", tv.getText().toString());
        assertEquals(Color.BLACK, tv.getCurrentTextColor());
        assertEquals(Gravity.CENTER, tv.getGravity());
        assertEquals(sp(50), tv.getTextSize(), 0.01f);

        // The sticker's own centre, in its local coordinates.
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        touch(sticker, ACTION_DOWN, x, y);
        touch(sticker, ACTION_UP, x, y);
        // A single tap must open no dialog; only the second tap of a double tap does.
        assertNull(ShadowDialog.getLatestDialog());
        touch(sticker, ACTION_DOWN, x, y);
        touch(sticker, ACTION_UP, x, y);
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = (EditText) dialog.findViewById(R.id.dialogedittext);
        assertEquals("Double tap to Edit", edit.getText().toString());
        edit.setText("Hello");
        dialog.findViewById(R.id.dialogok).performClick();
        assertEquals("Hello", tv.getText().toString());
        assertFalse(dialog.isShowing());

        // The sticker's edit button, found by its tag, must reopen the same dialog holding the
        // current words.
        sticker.findViewWithTag("iv_edit").performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Hello", edit.getText().toString());
        edit.setText("World");
        dialog.findViewById(R.id.dialogok).performClick();
        assertEquals("World", tv.getText().toString());

        float left = sticker.getX(), top = sticker.getY();
        // Dragging by (30, 20) must move the whole sticker view by that amount, not just its
        // content.
        drag(sticker, x, y, 30, 20);
        assertEquals(left + 30, sticker.getX(), 0.01f);
        assertEquals(top + 20, sticker.getY(), 0.01f);

        assertEquals(View.VISIBLE, v(R.id.textscrollview).getVisibility());
        // Deleting the only text sticker must bring the count to 0, hide the text tools and leave
        // nothing selected, so the colour tool then only toasts.
        sticker.findViewWithTag("iv_delete").performClick();
        assertNull(sticker.getParent());
        assertEquals(0, ConstantValues.textstickercount);
        assertEquals(View.INVISIBLE, v(R.id.textscrollview).getVisibility());
        click(R.id.text_colour);
        assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textToolsStyleTheSelectedText() throws Exception {
        open();
        click(R.id.text_add);
        TextView tv = words(textSticker());
        click(R.id.text_colour);
        click(R.id.red);
        assertEquals(Color.RED, tv.getCurrentTextColor());
        click(R.id.text_shadow);
        click(R.id.green);
        assertEquals(Color.GREEN, tv.getShadowColor());
        click(R.id.text_highlight);
        click(R.id.blue);
        assertEquals(Color.BLUE, ((ColorDrawable) tv.getBackground()).getColor());

        // Turning bold off must give back the very Typeface object that was there before, not just
        // an equal one.
        Typeface plain = tv.getTypeface();
        click(R.id.bold);
        assertTrue(tv.getTypeface().isBold());
        click(R.id.bold);
        assertSame(plain, tv.getTypeface());
        click(R.id.underline);
        assertTrue((tv.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.underline);
        assertEquals(0, tv.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // The mask keeps only the horizontal gravity bits, so the vertical part does not affect
        // these checks.
        int mask = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        click(R.id.leftAlign);
        assertEquals(Gravity.START, tv.getGravity() & mask);
        click(R.id.right_align);
        assertEquals(Gravity.END, tv.getGravity() & mask);
        click(R.id.center_align);
        assertEquals(Gravity.CENTER_HORIZONTAL, tv.getGravity() & mask);
        click(R.id.font3);
        Typeface font3 = tv.getTypeface();
        assertNotEquals(plain, font3);
        // Bold stays on across a font change.
        click(R.id.bold);
        click(R.id.font1);
        assertTrue(tv.getTypeface().isBold());
        assertNotEquals(font3, tv.getTypeface());

        ((SeekBar) v(R.id.textsizeseekbar)).setProgress(30);
        assertEquals(sp(30), tv.getTextSize(), 0.01f);
        ((SeekBar) v(R.id.textlinespacingseekbar)).setProgress(12);
        assertEquals(12, tv.getLineSpacingExtra(), 0.01f);
        ((SeekBar) v(R.id.textshadowseekbar)).setProgress(9);
        assertEquals(9, tv.getShadowRadius(), 0.01f);
        // The radius change must keep the green shadow colour chosen earlier.
        assertEquals(Color.GREEN, tv.getShadowColor());

        click(R.id.randomcolor);
        // After the random-colour tool there must be one colour span per character.
        assertEquals(tv.length(), colourSpans(tv));
        // A whole-text colour replaces the per-letter ones.
        click(R.id.text_colour);
        click(R.id.blue);
        assertEquals(0, colourSpans(tv));
        assertEquals(Color.BLUE, tv.getCurrentTextColor());
    }

    @Test
    public void textToolsAskForASelectedText() throws Exception {
        open();
        int[] tools = {R.id.text_colour, R.id.text_format, R.id.text_font, R.id.text_size,
                R.id.text_shadow, R.id.text_highlight, R.id.text_spacing, R.id.randomcolor};
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            // Each tool must toast exactly once, so the count rises by one per click.
            assertEquals("toasts after tool " + i, i + 1, ShadowToast.shownToastCount());
            assertEquals(NO_TEXT, ShadowToast.getTextOfLatestToast());
        }
        // A tap on empty space in the sticker layer drops the selection.
        click(R.id.text_add);
        ViewGroup layer = v(R.id.stickerlayout);
        // The touch lands in the layer's bottom-right corner, away from the new sticker.
        // Afterwards the colour tool must toast, and its strip must stay hidden.
        touch(layer, ACTION_DOWN, layer.getWidth() - 2, layer.getHeight() - 2);
        click(R.id.text_colour);
        assertEquals(tools.length + 1, ShadowToast.shownToastCount());
        assertEquals(View.INVISIBLE, v(R.id.textcolorscrollview).getVisibility());
    }

    @Test
    public void pictureStickersAreAddedSelectedMovedTurnedAndDeleted() throws Exception {
        open();
        List<ImageButton> buttons = stickerButtons();
        assertEquals(34, buttons.size());
        buttons.get(0).performClick();
        buttons.get(1).performClick();
        List<StickerView1> pictures = pictures();
        assertEquals(2, pictures.size());
        StickerView1 first = pictures.get(0), second = pictures.get(1);
        ViewGroup layer = v(R.id.stickerlayout);
        float x = layer.getWidth() / 2f, y = layer.getHeight() / 2f, h = half();
        // Each new picture takes edit mode. After two adds, only the second shows its delete
        // handle at the shared top-left corner (x - h, y - h).
        assertTrue(inEdit(second, x - h, y - h));
        assertFalse(inEdit(first, x - h, y - h));

        // A touch at the centre hits the first picture's body, so that picture must take edit mode
        // and move to the top of the layer.
        assertTrue(touch(first, ACTION_DOWN, x, y));
        touch(first, ACTION_UP, x, y);
        assertTrue(inEdit(first, x - h, y - h));
        assertFalse(inEdit(second, x - h, y - h));
        assertSame(first, layer.getChildAt(layer.getChildCount() - 1));

        // Dragging left by 2h moves the picture one full side, so its old centre is left empty and
        // its new centre is painted.
        drag(first, x, y, -2 * h, 0);
        x -= 2 * h;
        Bitmap seen = render(first);
        assertTrue(Color.alpha(seen.getPixel((int) x, (int) y)) > 0);
        assertEquals(0, Color.alpha(seen.getPixel((int) (x + 2 * h), (int) y)));

        // The scale handle, dragged from the bottom-right corner to twice as far from the centre
        // and a quarter turn clockwise, doubles and turns the picture.
        drag(first, x + h, y + h, -3 * h, h);
        // Doubling about the centre makes the side 4h, so the picture now reaches 2h from the
        // centre and covers the point 1.5h below it.
        assertTrue(Color.alpha(render(first).getPixel((int) x, (int) (y + 1.5f * h))) > 0);
        // A quarter turn clockwise carries the top-left corner, now 2h out on each axis, to (x +
        // 2h, y - 2h), where the delete handle sits. Touching it must remove only this picture.
        touch(first, ACTION_DOWN, x + 2 * h, y - 2 * h);
        assertNull(first.getParent());
        assertSame(layer, second.getParent());
    }

    @Test
    public void fifteenPictureStickersAtMostUntilOneIsDeleted() throws Exception {
        open();
        ImageButton button = stickerButtons().get(0);
        // Sixteen taps: the first 15 must add pictures, and the 16th must be refused with a toast.
        for (int i = 0; i < 16; i++) {
            button.performClick();
        }
        assertEquals(15, pictures().size());
        assertEquals("Please remove some stickers in order to add more stickers",
                ShadowToast.getTextOfLatestToast());
        // The refused tap took the last one out of edit: a tap selects it, then its delete handle.
        ViewGroup layer = v(R.id.stickerlayout);
        float x = layer.getWidth() / 2f, y = layer.getHeight() / 2f, h = half();
        StickerView1 last = pictures().get(14);
        touch(last, ACTION_DOWN, x, y);
        touch(last, ACTION_UP, x, y);
        touch(last, ACTION_DOWN, x - h, y - h);
        assertEquals(14, pictures().size());
        button.performClick();
        assertEquals(15, pictures().size());
        // After one deletion another add must succeed, and the earlier refusal must be the only
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void saveWritesTheFramedPictureAndOpensTheShareScreen() throws Exception {
        open();
        stickerButtons().get(0).performClick();
        idle();
        View root = v(R.id.rootlayout), layer = v(R.id.stickerlayout);
        // The picture as shown when save is tapped, the sticker in it.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        click(R.id.savebutton);

        List<ShadowContentResolver.InsertStatement> inserted =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserted.size());
        // There must be exactly one MediaStore insert, which registers the file by its _data path
        // in the public folder.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted.get(0).getUri());
        ContentValues values = inserted.get(0).getContentValues();
        File saved = new File(values.getAsString("_data"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Village Photo Frames New"),
                saved.getParentFile());
        assertEquals("villagephotoframesnew", values.getAsString(MediaStore.Images.Media.TITLE));
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The saved PNG must match the on-screen root layout pixel for pixel, and the layer's
        // centre must show the sticker's centre pixel.
        assertTrue(png.sameAs(picture));
        Bitmap sticker = drawable("stick_1");
        assertEquals(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2),
                png.getPixel(layer.getLeft() + layer.getWidth() / 2, layer.getTop() + layer.getHeight() / 2));

        // The progress dialog must show, and the share screen must not open until the main looper
        // has run one second on. The share intent must then carry the saved file's URI.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved).toString(), share.getStringExtra("imageToShare-uri"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSaveThatCannotWriteRegistersAndSharesNothing() throws Exception {
        open();
        // A file where the folder should be: the picture can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Village Photo Frames New").createNewFile());
        click(R.id.savebutton);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // On failure there must be no MediaStore row and no share screen, only the error toast.
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoThatCannotBeReadClosesTheEditor() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, editor())
                .putExtra("image_Uri", Uri.fromFile(new File(app.getFilesDir(), "gone.png")).toString())
                .putExtra("selectedFramePosition", framePosition());
        // Only create runs: the unreadable file must make the editor toast and finish during
        // onCreate.
        Activity editor = Robolectric.buildActivity(editor(), intent).create().get();
        assertTrue(editor.isFinishing());
        assertEquals("Photo could not be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksFirstAndYesEmptiesTheTempFolder() throws Exception {
        open();
        File folder = new File(Environment.getExternalStorageDirectory(), "Village Photo Frames New");
        File temp = new File(folder, "Temp");
        // Temp inside the app folder holds a file, and a sibling file stands for a saved picture
        // that must survive.
        assertTrue(temp.mkdirs());
        assertTrue(new File(temp, "part.png").createNewFile());
        File kept = new File(folder, "saved.png");
        assertTrue(kept.createNewFile());
        View exit = v(R.id.exit_layout);
        assertEquals(View.INVISIBLE, exit.getVisibility());
        // The first back must only show the exit bar. No hides it again; Yes, after a second back,
        // must delete Temp with its contents and finish the editor.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(R.id.no);
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(R.id.yes);
        assertFalse(temp.exists());
        assertTrue(kept.exists());
        assertTrue(activity.isFinishing());
    }
}

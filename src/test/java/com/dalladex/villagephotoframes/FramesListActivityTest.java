/*
 * Robolectric tests for the frame picker. Each test builds the activity and clicks a grid cell. It
 * then checks that a gallery pick for images was launched, feeds back a pick result and inspects
 * what activity starts next. A successful pick opens the portrait or landscape editor that suits
 * the frame, passes the photo URI and the frame position, and sets the shared
 * ConstantValues.isPortrait flag. A cancelled pick starts nothing.
 */
package com.dalladex.villagephotoframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FramesListActivityTest {

    /**
     * Fixed content URI returned as the picked photo; the portrait test compares its string form
     * with the editor's "image_Uri" extra.
     */
    static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");

    // Taps a frame and answers the gallery pick; returns the activity started after it, if any.
    static Intent pickPhotoFor(int position, int resultCode) {
        FramesListActivity activity = Robolectric.buildActivity(FramesListActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.frameslistgridview);
        // The grid must list 58 frames before any click, so the positions the tests use are known
        // to exist.
        assertEquals(58, grid.getAdapter().getCount());

        // getView builds a cell for the position so performItemClick has a view to report; the
        // position is passed as the row id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Only RESULT_OK carries a data intent holding PHOTO; any other code is delivered with
        // null data.
        shadow.receiveResult(pick, resultCode, resultCode == Activity.RESULT_OK ? new Intent().setData(PHOTO) : null);
        // Returns null when the result started nothing, which is what cancelledPickOpensNothing
        // asserts.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void pickedPhotoOpensTheEditorThatFitsTheFrame() {
        Intent portrait = pickPhotoFor(0, Activity.RESULT_OK);
        assertEquals(ImageEditorPortraitActivity.class.getName(), portrait.getComponent().getClassName());
        assertEquals(PHOTO.toString(), portrait.getStringExtra("image_Uri"));
        assertEquals(0, portrait.getIntExtra("selectedFramePosition", -1));
        // isPortrait is static state shared across picks, so the second pick in this test must set
        // it back to false.
        assertTrue(ConstantValues.isPortrait);

        Intent landscape = pickPhotoFor(1, Activity.RESULT_OK);
        assertEquals(ImageEditorLandscapeActivity.class.getName(), landscape.getComponent().getClassName());
        assertEquals(1, landscape.getIntExtra("selectedFramePosition", -1));
        assertFalse(ConstantValues.isPortrait);
    }

    @Test
    public void cancelledPickOpensNothing() {
        assertNull(pickPhotoFor(0, Activity.RESULT_CANCELED));
    }
}

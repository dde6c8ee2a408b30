/*
 * Runs the shared EditorTestBase tests against the landscape editor, with frame 10 as the default
 * frame and the list of frame positions expected to open this editor.
 */
package com.dalladex.villagephotoframes;

import android.app.Activity;

public class LandscapeEditorTest extends EditorTestBase {

    @Override
    Class<? extends Activity> editor() {
        return ImageEditorLandscapeActivity.class;
    }

    @Override
    int framePosition() {
        return 10;
    }

    @Override
    int[] framePositions() {
        return new int[]{1, 2, 3, 6, 10, 11, 16, 17, 18, 20, 21, 24, 25, 30, 31, 32, 33, 35, 37, 39,
                43, 44, 45, 47, 50, 51, 54, 56};
    }
}

/*
 * Runs the editor tests inherited from EditorTestBase against ImageEditorPortraitActivity, giving
 * that base one frame position and the list of frame positions to use.
 */
package com.dalladex.villagephotoframes;

import android.app.Activity;

public class PortraitEditorTest extends EditorTestBase {

    @Override
    Class<? extends Activity> editor() {
        return ImageEditorPortraitActivity.class;
    }

    @Override
    int framePosition() {
        return 4;
    }

    @Override
    int[] framePositions() {
        return new int[]{0, 4, 5, 7, 8, 9, 12, 13, 14, 15, 19, 22, 23, 24, 27, 28, 29, 34, 36, 38,
                40, 41, 42, 46, 48, 49, 52, 53, 55, 57};
    }
}

/*
 * Keeps the x and y of the pointers still down in each touch event and compares them with a
 * reference event, so that subclasses see only the movement since the listener last consumed a
 * delta. onTouchEvent copies the pointers into the current arrays. It calls handleMove only on a
 * move whose pointer count matches the reference, and the hook's answer decides whether the
 * current arrays become the new reference. Each event allocates fresh current arrays, so the next
 * event never overwrites a reference taken by assignment.
 */
package com.dalladex.villagephotoframes;

import android.view.MotionEvent;

/**
 * Shared bookkeeping for the gesture detectors: the positions of the pointers still down in the
 * current event and in the reference event (the last one whose delta the listener used).
 */
abstract class BaseGestureDetector {
    float[] mCurX = new float[0];
    float[] mCurY = new float[0];
    float[] mRefX = new float[0];
    float[] mRefY = new float[0];

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The pointer going up in ACTION_POINTER_UP is left out.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // Example: with three pointers down and the middle one lifting, skip is 1 and count is 2,
        // so indices 0 and 2 fill slots 0 and 1.
        int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
        mCurX = new float[count];
        mCurY = new float[count];
        for (int i = 0, j = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                mCurX[j] = event.getX(i);
                mCurY[j] = event.getY(i);
                j++;
            }
        }
        // Any event other than a move (or a move after a missed pointer change) only resets the
        // reference, so a pointer going down or up never produces a jump.
        if (action != MotionEvent.ACTION_MOVE || mRefX.length != count || handleMove()) {
            mRefX = mCurX;
            mRefY = mCurY;
        }
        return true;
    }

    /**
     * Called on ACTION_MOVE with the same pointers down as in the reference event. Returns true
     * to take the current event as the new reference, false to let the delta accumulate.
     */
    abstract boolean handleMove();
}

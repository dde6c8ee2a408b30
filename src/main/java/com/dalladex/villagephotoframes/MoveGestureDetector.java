/*
 * Turns touch movement into a focal-point delta. On each qualifying move it averages each
 * pointer's displacement from the reference event, stores the result and passes itself to the
 * listener, which reads getFocusDelta. When onMove returns true the delta is consumed; when it
 * returns false the old reference stays, so the next delta covers both moves.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;
import android.graphics.PointF;

/**
 * Reports the movement of the focal point, the average of the pointers down, for one finger or
 * more.
 */
public class MoveGestureDetector extends BaseGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final OnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mListener = listener;
    }

    @Override
    boolean handleMove() {
        int count = mCurX.length;
        if (count == 0) {
            return true;
        }
        float dx = 0f;
        float dy = 0f;
        for (int i = 0; i < count; i++) {
            dx += mCurX[i] - mRefX[i];
            dy += mCurY[i] - mRefY[i];
        }
        // Example: two fingers moving by (10, 0) and (20, 6) give a delta of (15, 3).
        mFocusDelta.set(dx / count, dy / count);
        return mListener.onMove(this);
    }

    /** Focal point movement in pixels since the reference event. */
    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}

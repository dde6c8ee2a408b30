/*
 * On each qualifying move, computes the angle between the line through the first two pointers in
 * the reference event and the same line now, wraps it to one turn and passes itself to the
 * listener. With fewer than two pointers there is no line, so the move is consumed without a
 * callback. Pointers beyond the first two are ignored.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;

/**
 * Reports the turn of the line between the first two fingers. The delta is positive when the
 * line turns counter-clockwise on screen, so callers subtract it to turn the photo with the
 * fingers.
 */
public class RotateGestureDetector extends BaseGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final OnRotateGestureListener mListener;
    private float mRotationDegreesDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        mListener = listener;
    }

    @Override
    boolean handleMove() {
        if (mCurX.length < 2) {
            return true;
        }
        // Screen y points down, so atan2 grows when the line turns clockwise.
        double prev = Math.atan2(mRefY[1] - mRefY[0], mRefX[1] - mRefX[0]);
        double curr = Math.atan2(mCurY[1] - mCurY[0], mCurX[1] - mCurX[0]);
        // Example: a line at 10 degrees in the reference and at 30 degrees now, in atan2 terms,
        // gives 10 - 30 = -20, a clockwise turn on screen.
        float delta = (float) Math.toDegrees(prev - curr);
        // A line that crosses the atan2 seam jumps by about 360: going from 170 to -170 gives 340,
        // which wraps to -20.
        if (delta > 180f) {
            delta -= 360f;
        } else if (delta <= -180f) {
            delta += 360f;
        }
        mRotationDegreesDelta = delta;
        return mListener.onRotate(this);
    }

    /** Degrees in (-180, 180] since the reference event; positive counter-clockwise on screen. */
    public float getRotationDegreesDelta() {
        return mRotationDegreesDelta;
    }
}

/*
 * On each move with at least two pointers, compares the vertical displacement of the first two
 * pointers against the reference. Only when both are non-zero and share a sign does it store their
 * mean and ask the listener. Every other move returns true, so its motion becomes the new
 * reference and never adds to a later shove.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;

/**
 * Reports a two-finger vertical push: the change of the first two fingers' average y, only when
 * both moved the same vertical way.
 */
public class ShoveGestureDetector extends BaseGestureDetector {

    public interface OnShoveGestureListener {
        boolean onShove(ShoveGestureDetector detector);
    }

    public static class SimpleOnShoveGestureListener implements OnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }

    private final OnShoveGestureListener mListener;
    private float mShovePixelsDelta;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        mListener = listener;
    }

    @Override
    boolean handleMove() {
        if (mCurX.length < 2) {
            return true;
        }
        float dy0 = mCurY[0] - mRefY[0];
        float dy1 = mCurY[1] - mRefY[1];
        if ((dy0 > 0f && dy1 > 0f) || (dy0 < 0f && dy1 < 0f)) {
            // Example: dy0 = 6 and dy1 = 10 give a shove of 8 pixels.
            mShovePixelsDelta = (dy0 + dy1) / 2f;
            return mListener.onShove(this);
        }
        // Anything else (a pinch, a turn, one finger still) is not a shove: drop that motion.
        return true;
    }

    /** Change of the two fingers' average y in pixels since the reference event. */
    public float getShovePixelsDelta() {
        return mShovePixelsDelta;
    }
}

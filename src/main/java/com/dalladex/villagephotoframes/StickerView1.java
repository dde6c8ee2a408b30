/*
 * Holds one bitmap and a Matrix that places it. Drawing, hit tests and gestures all go through
 * that matrix, mapping bitmap corners to the screen or screen points back into the bitmap. A touch
 * down chooses a mode: the delete handle notifies the listener, the resize handle starts
 * scale-and-rotate about the picture's centre, and a touch on the picture selects it and starts a
 * drag. Moves change the matrix with post operations, each applied on top of the current
 * placement.
 */
package com.dalladex.villagephotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture sticker. The view fills its parent and draws one bitmap through a matrix. In edit mode
 * it shows a frame with a delete handle on the top-left corner and a scale-rotate handle on the
 * bottom-right corner of the picture.
 */
public class StickerView1 extends View {

    /**
     * A host receives onDeleteClick from the delete handle. When the picture's body is touched, it
     * receives onEdit and then onTop, in that order.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 stickerView);

        void onTop(StickerView1 stickerView);
    }

    /**
     * Set on ACTION_DOWN and cleared on up, cancel, delete or a miss; moves act only while the
     * mode is not MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private final Bitmap mDeleteBitmap;
    private final Bitmap mResizeBitmap;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mFramePath = new Path();
    /**
     * The smallest longer edge, in pixels, that a shrink may reach: 30 dp, which is 90 px at
     * density 3.
     */
    private final float mMinSize;

    private boolean mInEdit;
    private OperationListener mListener;
    private int mMode = MODE_NONE;
    /**
     * The last touch point, for dragging, and the last distance and angle from the picture's
     * centre, for scale-rotate.
     */
    private float mLastX, mLastY, mLastDist, mLastAngle;

    public StickerView1(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mDeleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.remove);
        mResizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoominout);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * density);
        mMinSize = 30 * density;
    }

    /** Centres the bitmap in the layout, shrunk so its longer side is at most half the smaller layout side. */
    public void setBitmap(Bitmap bitmap, int layoutWidth, int layoutHeight) {
        mBitmap = bitmap;
        mMatrix.reset();
        if (layoutWidth > 0 && layoutHeight > 0) {
            // Example: a 1080x1500 layout gives a target of 540, so an 800x600 bitmap scales by
            // 540/800 = 0.675 to 540x405 and is offset by (270, 547.5). A bitmap already within
            // the target keeps scale 1.
            float target = Math.min(layoutWidth, layoutHeight) / 2f;
            float longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            float scale = longer > target ? target / longer : 1f;
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((layoutWidth - bitmap.getWidth() * scale) / 2f,
                    (layoutHeight - bitmap.getHeight() * scale) / 2f);
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    /** Corners of the picture on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        mMatrix.mapPoints(pts);
        return pts;
    }

    private float[] center() {
        float[] pt = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        mMatrix.mapPoints(pt);
        return pt;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        if (mInEdit) {
            float[] c = corners();
            mFramePath.reset();
            mFramePath.moveTo(c[0], c[1]);
            mFramePath.lineTo(c[2], c[3]);
            mFramePath.lineTo(c[4], c[5]);
            mFramePath.lineTo(c[6], c[7]);
            mFramePath.close();
            canvas.drawPath(mFramePath, mFramePaint);
            // Each handle icon is centred on its corner, so half of it hangs outside the picture.
            canvas.drawBitmap(mDeleteBitmap, c[0] - mDeleteBitmap.getWidth() / 2f,
                    c[1] - mDeleteBitmap.getHeight() / 2f, mBitmapPaint);
            canvas.drawBitmap(mResizeBitmap, c[4] - mResizeBitmap.getWidth() / 2f,
                    c[5] - mResizeBitmap.getHeight() / 2f, mBitmapPaint);
        }
    }

    private static boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
        // An axis-aligned box test: the point counts when it lies within half the icon's width and
        // height of the corner, whatever the picture's rotation.
        return Math.abs(x - cx) <= handle.getWidth() / 2f && Math.abs(y - cy) <= handle.getHeight() / 2f;
    }

    private boolean insidePicture(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a picture is never hit.
        if (!mMatrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        // Mapping the touch back into bitmap coordinates keeps the test exact for rotated or
        // scaled pictures.
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= mBitmap.getWidth() && pt[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] c = corners();
                // Delete is tested first, then resize, then the body, so a touch where areas
                // overlap goes to delete. This view only tells the listener; it does not remove
                // itself.
                if (mInEdit && onHandle(mDeleteBitmap, c[0], c[1], x, y)) {
                    mMode = MODE_NONE;
                    if (mListener != null) {
                        mListener.onDeleteClick();
                    }
                    return true;
                }
                if (mInEdit && onHandle(mResizeBitmap, c[4], c[5], x, y)) {
                    float[] m = center();
                    // Distance and angle start from the touch on the handle, so the first move
                    // gives a ratio and a turn relative to that touch, with no jump.
                    mLastDist = (float) Math.hypot(x - m[0], y - m[1]);
                    mLastAngle = (float) Math.toDegrees(Math.atan2(y - m[1], x - m[0]));
                    mMode = MODE_SCALE_ROTATE;
                    return true;
                }
                if (insidePicture(x, y)) {
                    if (mListener != null) {
                        mListener.onEdit(this);
                        mListener.onTop(this);
                    }
                    mLastX = x;
                    mLastY = y;
                    mMode = MODE_DRAG;
                    return true;
                }
                mMode = MODE_NONE;
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                } else if (mMode == MODE_SCALE_ROTATE) {
                    float[] m = center();
                    float dist = (float) Math.hypot(x - m[0], y - m[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - m[1], x - m[0]));
                    // A zero distance would give a zero or infinite ratio, so scaling is skipped
                    // in that case while rotation still applies.
                    if (mLastDist > 0 && dist > 0) {
                        float[] c = corners();
                        float size = Math.max((float) Math.hypot(c[2] - c[0], c[3] - c[1]),
                                (float) Math.hypot(c[6] - c[0], c[7] - c[1]));
                        float scale = dist / mLastDist;
                        // Shrinking stops at mMinSize; a picture already smaller just keeps its size.
                        if (scale < 1f && size * scale < mMinSize) {
                            // Example: with mMinSize 90 and size 120, a ratio of 0.5 would give
                            // 60, so the scale becomes 90/120 = 0.75. With size 80, it becomes
                            // min(1, 1.125) = 1.
                            scale = Math.min(1f, mMinSize / size);
                        }
                        mMatrix.postScale(scale, scale, m[0], m[1]);
                    }
                    // Angles are screen degrees that grow clockwise, the same direction as
                    // postRotate, so the picture turns with the finger.
                    mMatrix.postRotate(angle - mLastAngle, m[0], m[1]);
                    mLastDist = dist;
                    mLastAngle = angle;
                    invalidate();
                }
                return mMode != MODE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mMode != MODE_NONE;
                mMode = MODE_NONE;
                return handled;
            default:
                return mMode != MODE_NONE;
        }
    }
}

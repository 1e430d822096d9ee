/*
 * Holds one bitmap and a Matrix mapping it into view coordinates; drawing, hit tests and gestures
 * all go through that matrix. setWaterMark sets the bitmap, and placeInCentre gives the first
 * placement once both the bitmap and a non-zero size exist, whichever arrives last. Touch starts
 * only while focusable: DOWN picks a mode from where it lands, MOVE changes the matrix by the step
 * from the last point, and UP ends the gesture, removing the view from its parent and calling the
 * listener when delete was pressed and released on its handle.
 */
package com.fendavio.oilpainting.doubleexposure.new_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A picture laid over the editor, first centred in the view. While focusable it shows a frame
 * with a delete handle (top left) and a scale/rotate handle (bottom right): dragging the picture
 * moves it, dragging the scale/rotate handle scales and turns it about its centre, and a tap on
 * delete removes the view. Unfocused it draws the picture alone.
 */
public class StickerView extends View {

    /**
     * Touch modes, chosen on ACTION_DOWN and reset to NONE on ACTION_UP.
     */
    private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2, DELETE = 3;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    /**
     * The bitmap's four corners after mMatrix, as x,y pairs starting at its top-left and going
     * clockwise; mapCorners refreshes them before each use.
     */
    private final float[] mCorners = new float[8];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 12 dp in pixels, e.g. 36 at density 3; a touch counts as on a handle up to 1.5 times this
     * from its centre.
     */
    private final float mHandleRadius;
    /**
     * Set once the first placement has run, so later size changes do not recentre a sticker the
     * user has moved.
     */
    private boolean mPlaced;
    private int mMode = NONE;
    private float mLastX, mLastY;
    private OnStickerDeleteListener mOnStickerDeleteListener;

    public StickerView(Context context) {
        super(context);
        mHandleRadius = 12 * context.getResources().getDisplayMetrics().density;
        // The frame lines are drawn a sixth of the handle radius thick.
        mPaint.setStrokeWidth(mHandleRadius / 6);
    }

    public void setWaterMark(Bitmap bitmap) {
        mBitmap = bitmap;
        // Cleared so a new bitmap is placed again; if the view has no size yet, placement waits
        // for onSizeChanged.
        mPlaced = false;
        setFocusable(true);
        placeInCentre();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        mOnStickerDeleteListener = listener;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Redraws at once so the frame and handles appear or vanish with the focus change.
        invalidate();
    }

    /** The picture's current bounds in this view's coordinates. */
    public RectF getContentRect() {
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // mapRect returns the axis-aligned box around the mapped corners, so for a turned sticker
        // it is larger than the picture and touches in its empty corners still start a move.
        mMatrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    /** Once the view has a size: scaled down to half the view at most, and centred. */
    private void placeInCentre() {
        if (mPlaced || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The scale never goes above 1, so small bitmaps keep their size; a 1000×400 bitmap in a
        // 1080×1920 view gets min(1, min(0.54, 2.4)) = 0.54.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / mBitmap.getWidth(), getHeight() / 2f / mBitmap.getHeight()));
        mMatrix.setScale(scale, scale);
        // Centres the scaled size: in that example the offsets are (1080 − 540) / 2 = 270 and
        // (1920 − 216) / 2 = 852.
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        mPlaced = true;
        invalidate();
    }

    private void mapCorners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        mMatrix.mapPoints(mCorners, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        if (isFocusable()) {
            mapCorners();
            mPaint.setColor(Color.WHITE);
            // Joins each corner to the next, wrapping from the last back to the first with % 8, to
            // draw the four edges.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(mCorners[i], mCorners[i + 1], mCorners[(i + 2) % 8], mCorners[(i + 3) % 8], mPaint);
            }
            mPaint.setColor(Color.RED);
            // The red circle on the first corner is the delete handle and the blue one on the
            // third is the scale/rotate handle, matching the indices 0 and 4 that onTouchEvent
            // tests.
            canvas.drawCircle(mCorners[0], mCorners[1], mHandleRadius, mPaint);
            mPaint.setColor(Color.BLUE);
            canvas.drawCircle(mCorners[4], mCorners[5], mHandleRadius, mPaint);
        }
    }

    private boolean onHandle(float x, float y, int corner) {
        // Distance from the mapped corner at index corner, with its x at corner and y at corner +
        // 1.
        return Math.hypot(x - mCorners[corner], y - mCorners[corner + 1]) <= mHandleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN, when unfocused or when nothing is hit, passes the touch
                // to views beneath, and this view receives no further events of that gesture.
                if (!isFocusable()) {
                    return false;
                }
                mapCorners();
                // Handles are tested before the body, so a press on a handle lying over the
                // picture picks the handle.
                if (onHandle(x, y, 0)) {
                    mMode = DELETE;
                } else if (onHandle(x, y, 4)) {
                    mMode = SCALE_ROTATE;
                } else if (getContentRect().contains(x, y)) {
                    mMode = MOVE;
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MOVE) {
                    // Moves by the change since the previous event, which mLastX and mLastY hold.
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == SCALE_ROTATE) {
                    // The centre of the current bounding box, which is also the mapped picture's
                    // centre.
                    RectF rect = getContentRect();
                    float cx = rect.centerX(), cy = rect.centerY();
                    double before = Math.hypot(mLastX - cx, mLastY - cy), after = Math.hypot(x - cx, y - cy);
                    // Points within a pixel of the centre are skipped, where the distance ratio
                    // would divide by nearly zero and the angle would jump.
                    if (before > 1 && after > 1) {
                        // The scale is the ratio of distances from the centre: moving the handle
                        // from 100 to 150 pixels away scales by 1.5.
                        float scale = (float) (after / before);
                        mMatrix.postScale(scale, scale, cx, cy);
                        // Rotates by the change in the handle's angle about the centre, converted
                        // from radians to degrees.
                        mMatrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(mLastY - cy, mLastX - cx)), cx, cy);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Delete needs both press and release on the delete handle, so sliding off before
                // lifting cancels it.
                if (mMode == DELETE && onHandle(x, y, 0)) {
                    ((ViewGroup) getParent()).removeView(this);
                    // The listener is told after the view has already left its parent.
                    if (mOnStickerDeleteListener != null) {
                        mOnStickerDeleteListener.onDelete(this);
                    }
                }
                mMode = NONE;
                break;
        }
        // Stored on every event, DOWN included, so the first MOVE measures from the press point.
        mLastX = x;
        mLastY = y;
        return true;
    }

    public interface OnStickerDeleteListener {
        void onDelete(StickerView v);
    }
}

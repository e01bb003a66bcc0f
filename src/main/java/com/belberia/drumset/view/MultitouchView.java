/*
 * Custom view that tracks each finger on screen in a SparseArray keyed by pointer id and draws a
 * colored circle for each, plus a count. onTouchEvent adds a point on each press, moves points on
 * ACTION_MOVE, removes one on release and clears all on cancel. It then invalidates, so onDraw
 * repaints from the same map. The listener is told only about new presses, not moves.
 */
package com.belberia.drumset.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.belberia.drumset.listeners.MultiPointListener;

public class MultitouchView extends View {

    private Paint mPaint;
    private Paint textPaint;
    /**
     * Chosen by the pointer's position in the map modulo 10, so a finger's color can change when
     * an earlier pointer lifts and the positions shift.
     */
    private int colors[] = { 0xFF0000FF, 0xFF00FF00, 0xFFFF00FF, 0xFF000000,
                                        0xFF00FFFF, 0xFF888888, 0xFFFF0000, 0xFF444444,
                                        0xFFCCCCCC, 0xFFFFFF00};
    private SparseArray<PointF> mActivePointers;
    /**
     * Radius of each drawn circle in canvas pixels.
     */
    private final static int SIZE = 60;

    private MultiPointListener mPointListener;

    public MultitouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mActivePointers = new SparseArray<PointF>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(20);
    }

    /**
     * The action index is meaningful only for down and up events. For ACTION_MOVE, every pointer
     * in the event is walked instead.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // get pointer index from the event object
        int pointerIndex = event.getActionIndex();

        // get pointer ID
        int pointerId = event.getPointerId(pointerIndex);

        // get masked (not specific to a pointer) action
        int maskedAction = event.getActionMasked();

        switch (maskedAction) {

            case MotionEvent.ACTION_DOWN:
                //a non-primary pointer has gone down.
            case MotionEvent.ACTION_POINTER_DOWN: {
                PointF f = new PointF();
                f.x = event.getX(pointerIndex);
                f.y = event.getY(pointerIndex);
                // Keyed by pointer id, so the entry survives index changes as other fingers come
                // and go.
                mActivePointers.put(pointerId, f);
                // The listener gets the same PointF that is stored in the map, so later
                // ACTION_MOVE events change that object in place.
                notifyNewPoint(f);
                Log.i("msg", "msg click " + f.x + " " + f.y + " \t "+event.getRawX() + " " + event.getRawY());
                break;
            }
            case MotionEvent.ACTION_MOVE: { // a pointer was moved
                for (int size = event.getPointerCount(), i = 0; i < size; i++) {
                    // Ids with no stored point are skipped by the null check.
                    PointF point = mActivePointers.get(event.getPointerId(i));
                    if (point != null) {
                        point.x = event.getX(i);
                        point.y = event.getY(i);
                    }
                }
                break;
            }
            //a non-primary pointer has gone up.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                mActivePointers.remove(pointerId);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture ends every pointer at once.
                mActivePointers.clear();
                break;
            }
        }
        invalidate();
        // Returning true claims the gesture, so the following move and up events keep being
        // delivered to this view.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colors are assigned by iteration index, not by pointer id.
        for (int size = mActivePointers.size(), i = 0; i < size; i++) {
            PointF point = mActivePointers.valueAt(i);
            if (point != null) {
                mPaint.setColor(colors[i % colors.length]);
            }
            canvas.drawCircle(point.x, point.y, SIZE, mPaint);
        }

        // Drawn at (10, 40) with the size-20 text paint set up in initView.
        canvas.drawText("Total pointers: " +  mActivePointers.size(), 10, 40, textPaint);
    }


    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setPointListner(MultiPointListener l) {
        mPointListener = l;
    }

    private void notifyNewPoint(PointF point) {
        if (mPointListener != null) {
            mPointListener.onMultiPointChanged(point);
        }
    }
}

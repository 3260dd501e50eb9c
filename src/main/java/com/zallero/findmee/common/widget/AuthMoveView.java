/*
 * Draws a grey track across the whole view and a blue square block, as tall as the view, placed at
 * a fraction from 0 to 1 of the track's free length. Touch sets that fraction from the horizontal
 * distance dragged since the finger went down, divided by the free length and clamped. Each change
 * reports onMove and redraws. Release at fraction 1 reports onPass and leaves the block at the
 * end; release short of it, or any other action such as a cancel, resets it to 0.
 */
package com.zallero.findmee.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider for the robot check: the block follows the finger along the track; let go at the end
 * it passes, anywhere else it springs back to the start.
 */
public class AuthMoveView extends View {

    public interface OnMoveListener {
        void onMove(float fraction);

        void onPass();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;
    private float downX;
    private OnMoveListener listener;

    public AuthMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        blockPaint.setColor(Color.parseColor("#3366FF"));
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }

    /**
     * The free length the block's left edge can move: width minus height, because the block is a
     * square with side equal to the height. For example, 600 wide by 100 high gives 500.
     */
    private float travel() {
        return getWidth() - getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        float left = fraction * travel();
        canvas.drawRect(left, 0, left + getHeight(), getHeight(), blockPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from where the finger landed, not from the block, so a drag of 250 px
                // on a 500 px travel gives 0.5. A zero or negative travel pins the fraction to 0
                // instead of dividing by it.
                setFraction(travel() <= 0 ? 0 : (event.getX() - downX) / travel());
                return true;
            case MotionEvent.ACTION_UP:
                // Passing needs the clamped value to reach exactly 1, which means a drag of at
                // least the full travel. No reset follows onPass.
                if (fraction >= 1f) {
                    if (listener != null) listener.onPass();
                } else {
                    setFraction(0);
                }
                return true;
            default:
                setFraction(0);
                return true;
        }
    }

    private void setFraction(float value) {
        // Clamps to the range 0 to 1, so dragging left of the start or past the end stops at the
        // edges; onMove fires on every call, even when the value has not changed.
        fraction = Math.max(0, Math.min(1, value));
        if (listener != null) listener.onMove(fraction);
        invalidate();
    }
}

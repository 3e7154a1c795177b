/*
 * Draws a 360-tick dial centred in the view and records the angle of a touch. onTouchEvent turns
 * the finger position into an angle, with screen y flipped, stores it together with the point, and
 * invalidates. onDraw then redraws the dial and, once the view has been touched, the line and its
 * label. getAngle returns the last stored angle, 0 before any touch.
 */
package com.drarodex.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular degree scale around the view's centre: a tick each degree, a longer one with its
 * number every 10. A touch or drag sets a line from the centre to the finger and shows its angle
 * in whole degrees, 0 pointing right and counting anticlockwise.
 */
public class CycleRulerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    private boolean touched;
    private int angle;

    public CycleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24);
    }

    public int getAngle() {
        return angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 8 px inset keeps the outer tick ends inside the smaller half of the view; for a
        // 200×200 view the radius is 92.
        float radius = Math.min(cx, cy) - 8;
        for (int degree = 0; degree < 360; degree++) {
            double radians = Math.toRadians(degree);
            float cos = (float) Math.cos(radians);
            // The sine is negated because screen y grows downward: degree 90 gives sin = -1, a
            // point above the centre.
            float sin = (float) -Math.sin(radians);
            // Ticks are 15 px long, or 30 px every tenth degree. Labels sit 24 px further in and
            // are shifted 8 px down so the text sits near the tick rather than above it.
            float inner = radius - (degree % 10 == 0 ? 30 : 15);
            canvas.drawLine(cx + radius * cos, cy + radius * sin, cx + inner * cos, cy + inner * sin, paint);
            if (degree % 10 == 0) {
                canvas.drawText(String.valueOf(degree), cx + (inner - 24) * cos, cy + (inner - 24) * sin + 8, paint);
            }
        }
        if (touched) {
            canvas.drawLine(cx, cy, touchX, touchY, paint);
            canvas.drawText(angle + "°", cx, cy - 16, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                touched = true;
                // Centre y minus touch y flips the axis so that upward is positive. atan2 returns
                // values from -180 to 180; in a 200×200 view, a touch at (200,200) gives
                // atan2(-100, 100) = -45.
                double degrees = Math.toDegrees(Math.atan2(getHeight() / 2f - touchY, touchX - getWidth() / 2f));
                // Rounding, then adding 360 and taking mod 360, maps the result into 0..359. For
                // example, -45 becomes 315, -0.4 rounds to 0, and 180 stays 180.
                angle = (int) ((Math.round(degrees) + 360) % 360);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger keeps the last angle and line on screen. performClick lets
                // click listeners and accessibility see the gesture.
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

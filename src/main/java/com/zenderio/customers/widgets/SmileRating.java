/*
 * Draws all five faces from the view's current size on each onDraw. The Paint and Path are reused
 * for every face. selectedSmile is the only state: setSelectedSmile stores it and invalidates the
 * view, so the next draw colours the matching face.
 */
package com.zenderio.customers.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five faces in a row, from sad (0) to happy (4); the selected one is drawn in colour.
 */
public class SmileRating extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    /**
     * -1, or any value outside 0..4, matches no face, so every face is grey.
     */
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        super(context);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedSmile(int smile) {
        selectedSmile = smile;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 5f;
        // For a 500×80 view, cell is 100 and radius is 0.4 × 80 = 32.
        float radius = Math.min(cell, getHeight()) * 0.4f;
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(radius / 8);
        for (int i = 0; i < 5; i++) {
            float centerX = cell * i + cell / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selectedSmile ? 0xFFFFC107 : 0xFFDBDBDB);
            canvas.drawCircle(centerX, centerY, radius, paint);
            paint.setColor(0xFF404852);
            canvas.drawCircle(centerX - radius / 3, centerY - radius / 4, radius / 10, paint);
            canvas.drawCircle(centerX + radius / 3, centerY - radius / 4, radius / 10, paint);
            paint.setStyle(Paint.Style.STROKE);
            mouth.reset();
            mouth.moveTo(centerX - radius / 2, centerY + radius / 3);
            // The control point sits (i − 2)·r/6 below the mouth's ends. For face 0 that is above
            // them, which bends the mouth down. Face 2 has a flat mouth, and face 4 bends up. With
            // r = 32, face 0's offset is about −10.7 px.
            mouth.quadTo(centerX, centerY + radius / 3 + (i - 2) * radius / 6, centerX + radius / 2, centerY + radius / 3);
            canvas.drawPath(mouth, paint);
        }
    }
}

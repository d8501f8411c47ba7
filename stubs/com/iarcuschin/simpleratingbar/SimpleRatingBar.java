// Stand-in for the SimpleRatingBar library: a row of drawn stars that shows a rating and lets a touch set it.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numberOfStars = 5;
    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;

    /**
     * The attribute set is only passed to View, so the library's srb_ XML attributes for star
     * count, colours and sizes have no effect; colours are fixed here and the rest comes from the
     * setters.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xFFFFC107);
        border.setColor(0xFFFFC107);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = numberOfStars;
        requestLayout();
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = rating;
        invalidate();
        if (listener != null) listener.onRatingChanged(this, rating, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(numberOfStars * size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, numberOfStars);
        return Math.min(width, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) return;
        star.reset();
        float r = size * 0.45f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = size / 2 + (float) (radius * Math.cos(angle)), y = size / 2 + (float) (radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < numberOfStars; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size, getPaddingTop());
            float part = Math.max(0f, Math.min(1f, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(0, 0, size * part, size);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            canvas.drawPath(star, border);
            canvas.restore();
        }
    }

    /** A touch sets the rating to the star under the finger; an indicator bar ignores touches. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator) return false;
        float size = starSize();
        if (size > 0 && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            // Touches choose whole stars only, rounding up, and there is no step-size setting like
            // the library's.
            float stars = (float) Math.ceil((event.getX() - getPaddingLeft()) / size);
            float value = Math.max(0, Math.min(numberOfStars, stars));
            if (value != rating) setRating(value, true);
        }
        return true;
    }
}

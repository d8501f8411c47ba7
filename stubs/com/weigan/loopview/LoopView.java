// Stand-in for the LoopView library: a wheel picker of strings drawn on a Canvas, dragged or flung to choose an item.
package com.weigan.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int visibleCount = 5, selected;
    private boolean loop = true;
    private float lineSpacing = 2f;
    // Scroll position in rows: the row drawn at the centre.
    private float offset, lastY;
    private VelocityTracker tracker;
    private ValueAnimator settle;

    /**
     * The attribute set is only passed to View, so the library's XML attributes for text size and
     * colours have no effect; the defaults set here and the setters decide them.
     */
    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(size, size);
        setCenterTextColor(0xFF313131);
        setOuterTextColor(0xFFAFAFAF);
        setDividerColor(0xFFC5C5C5);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedItem() { return selected; }
    public void setListener(OnItemSelectedListener listener) { this.listener = listener; }
    public void setTypeFace(Typeface typeface) { outerPaint.setTypeface(typeface); invalidate(); }
    public void setTypeFaceSelected(Typeface typeface) { centerPaint.setTypeface(typeface); invalidate(); }
    public void setCenterTextColor(int color) { centerPaint.setColor(color); invalidate(); }
    public void setOuterTextColor(int color) { outerPaint.setColor(color); invalidate(); }
    public void setDividerColor(int color) { dividerPaint.setColor(color); invalidate(); }
    public void setItemsVisibleCount(int count) { visibleCount = count; requestLayout(); }
    public void setNotLoop() { loop = false; }

    /** Sizes in pixels of the centre (selected) text and of the other rows. */
    public void setTextSize(float centerSize, float outerSize) {
        centerPaint.setTextSize(centerSize);
        outerPaint.setTextSize(outerSize);
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text size; values below 1 keep the current spacing. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier >= 1f) lineSpacing = multiplier;
        requestLayout();
    }

    /** Selects an item without calling the listener. */
    public void setCurrentPosition(int position) {
        if (settle != null) settle.cancel();
        selected = position;
        offset = position;
        invalidate();
    }

    private float rowHeight() {
        return Math.max(centerPaint.getTextSize(), outerPaint.getTextSize()) * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (String item : items) width = Math.max(width, centerPaint.measureText(item));
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * visibleCount), heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced, without the curved wheel scaling that the library
     * gives rows away from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        float h = rowHeight(), cy = getHeight() / 2f;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, dividerPaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, dividerPaint);
        int first = (int) Math.floor(offset) - visibleCount / 2 - 1;
        for (int i = first; i <= first + visibleCount + 2 && n > 0; i++) {
            int index = loop ? Math.floorMod(i, n) : i;
            if (index < 0 || index >= n) continue;
            Paint paint = Math.abs(i - offset) < 0.5f ? centerPaint : outerPaint;
            float y = cy + (i - offset) * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) settle.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += (lastY - event.getY()) / rowHeight();
                if (!loop) offset = Math.max(0, Math.min(items.size() - 1, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                settleTo(Math.round(offset - tracker.getYVelocity() * 0.3f / rowHeight()));
                tracker.recycle();
                tracker = null;
                break;
        }
        lastY = event.getY();
        return true;
    }

    /** Scrolls to the given row, then reports it when it differs from the previous selection. */
    private void settleTo(int row) {
        int n = items.size();
        final int target = loop ? row : Math.max(0, Math.min(n - 1, row));
        settle = ValueAnimator.ofFloat(offset, target).setDuration(250);
        settle.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
            if (animation.getAnimatedFraction() < 1f) return;
            int index = Math.floorMod(target, n);
            offset = index;
            if (index != selected) {
                selected = index;
                if (listener != null) listener.onItemSelected(index);
            }
        });
        settle.start();
    }
}

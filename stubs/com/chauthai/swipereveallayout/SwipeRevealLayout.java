// Stand-in for the SwipeRevealLayout library: the second child (main view) slides left under a horizontal drag to reveal the first child behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slides the second child left under a horizontal drag, up to the first child's width, and opens
 * on release only past half that width. It always reveals from the right edge and, unlike the
 * library, reads none of its XML attributes such as drag edge or mode.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startX;
    private boolean opened, dragging;
    ViewBinderHelper binder;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    private View main() {
        return getChildAt(1);
    }

    private int range() {
        return getChildAt(0).getWidth();
    }

    private void setOpened(boolean open, boolean animation) {
        float x = open ? -range() : 0;
        if (animation) main().animate().translationX(x); else main().setTranslationX(x);
        boolean changed = open != opened;
        opened = open;
        if (changed && binder != null) binder.onStateChanged(this, open);
    }

    /** Keeps the secondary view at the right edge, where the sliding main view uncovers it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = getChildAt(0);
        int end = getWidth() - getPaddingRight();
        secondary.layout(end - secondary.getMeasuredWidth(), secondary.getTop(), end, secondary.getBottom());
        if (!dragging) main().setTranslationX(opened ? -range() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startX = main().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) main().setTranslationX(Math.max(-range(), Math.min(0, startX + dx)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) setOpened(main().getTranslationX() < -range() / 2f, true);
                dragging = false;
                break;
        }
        return dragging;
    }
}

package com.zenderio.customers.widgets.AutoScrollViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page (after the last, back to the first) every delay
 * milliseconds once startAutoScroll is called, while it is attached to a window.
 */
public class AutoScrollViewPager extends ViewPager {
    private int delay;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, delay);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delayMillis) {
        delay = delayMillis;
        removeCallbacks(scroller);
        postDelayed(scroller, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delay > 0) {
            removeCallbacks(scroller);
            postDelayed(scroller, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}

/*
 * Shrinks and shifts each ViewPager page in proportion to how far its centre lies from the pager's
 * centre, pulling side pages inward behind the middle one; the pager is read once from the first
 * transformed page's parent and reused after that.
 */
package com.zenderio.customers.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;
    //translate offset of the remaining coverflow
    private int maxTranslateOffsetX;

    public CarouselEffectTransformer(Context context) {
        this.maxTranslateOffsetX = dp2px(context, 180);
    }

    @Override
    public void transformPage(View view, float position) {
        //在产生滑动的时候view会调用transformPage
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        //ViewPager中内容区域的中心
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;

        // E.g. pager 1000 px wide, page centre 500 px right of the pager centre: rate 0.19, scale
        // 0.81, shift of -0.19 × 180 dp.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }

        // Elevation tracks scale, so the centred page draws above its neighbours.
        ViewCompat.setElevation(view, scaleFactor);
    }

    private int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }
}

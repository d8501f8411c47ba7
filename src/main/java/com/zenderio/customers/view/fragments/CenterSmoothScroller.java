/*
 * A RecyclerView smooth scroller that stops the target item with its center aligned to the center
 * of the parent, whatever the snap preference.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class CenterSmoothScroller extends LinearSmoothScroller {


    CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                int snapPreference) {
        // Returns the box center minus the view center. For a box of 0..1000 and a view of
        // 700..900, this gives 500 - 800 = -300.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

}

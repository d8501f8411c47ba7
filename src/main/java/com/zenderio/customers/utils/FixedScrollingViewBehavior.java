/*
 * AppBarLayout scrolling behavior that, for a child with match_parent height, measures it to
 * exactly the height left below the app bar plus the bar's scroll range, so the content fills the
 * screen once the bar has scrolled away. Any other height, or a missing or not yet laid out app
 * bar, returns false and leaves measuring to CoordinatorLayout.
 */
package com.zenderio.customers.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

  public FixedScrollingViewBehavior() {
    super();
  }

  public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
      int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
    final int childLpHeight = child.getLayoutParams().height;
    if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
      // If the child's height is set to match_parent/-1, make it fit the available
      // space below the app bar
      final List<View> dependencies = parent.getDependencies(child);
      if (dependencies.isEmpty()) {
        return false;
      }
      final AppBarLayout appBar = findFirstAppBarLayout(dependencies);
      if (appBar == null || !ViewCompat.isLaidOut(appBar)) {
        return false;
      }

      // Copies fitsSystemWindows so the child gets the same window-inset handling as the bar.
      if (ViewCompat.getFitsSystemWindows(appBar)) {
        ViewCompat.setFitsSystemWindows(child, true);
      }

      // E.g. parent 1000, app bar 300 with scroll range 200, heightUsed 0: 1000 - 300 + min(200,
      // 1000) = 900, filling the space under the 100 px the bar keeps after collapsing.
      int availableHeight = appBar.getTotalScrollRange();
      int heightPadding =
          parent.getHeight() - appBar.getMeasuredHeight() + Math.min(availableHeight,
              parent.getHeight() - heightUsed);
      final int childHeightMeasureSpec =
          View.MeasureSpec.makeMeasureSpec(heightPadding, View.MeasureSpec.EXACTLY);
      parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, childHeightMeasureSpec,
          heightUsed);
      return true;
    }
    return false;
  }

  private static AppBarLayout findFirstAppBarLayout(List<View> views) {
    int z = views.size();
    for (int i = 0; i < z; ++i) {
      View view = views.get(i);
      if (view instanceof AppBarLayout) {
        return (AppBarLayout) view;
      }
    }
    return null;
  }
}

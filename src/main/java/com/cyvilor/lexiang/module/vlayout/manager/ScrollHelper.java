/*
 * Smoothly scrolls a RecyclerView to a position or view. It asks the ViewPagerLayoutManager for
 * the pixel distance and then scrolls by that amount.
 */
package com.cyvilor.lexiang.module.vlayout.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroll helper for {@link ViewPagerLayoutManager}.
 */
public class ScrollHelper {

  static void smoothScrollToPosition(RecyclerView recyclerView,ViewPagerLayoutManager layoutManager, int position) {
    // The offset is applied only along the manager's orientation axis; the other axis gets 0.
    int distance = layoutManager.getOffsetToPosition(position);
    if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
      recyclerView.smoothScrollBy(0, distance);
    } else {
      recyclerView.smoothScrollBy(distance, 0);
    }
  }

  public static void smoothScrollToTargetView(RecyclerView recyclerView,View targetView) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Any other layout manager, or none at all, makes this a no-op.
    if(!(layoutManager instanceof ViewPagerLayoutManager)){
      return;
    }

    ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
    smoothScrollToPosition(recyclerView, viewPagerLayoutManager, viewPagerLayoutManager.getLayoutPositionOfView(targetView));
  }
}

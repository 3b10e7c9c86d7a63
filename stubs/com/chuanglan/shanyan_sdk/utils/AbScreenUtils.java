// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.utils.AbScreenUtils (the one-tap sign-in SDK is not
// served): screen unit helpers.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public final class AbScreenUtils {
  private AbScreenUtils() {}

  /** dp to pixels, rounded. */
  public static int dp2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}

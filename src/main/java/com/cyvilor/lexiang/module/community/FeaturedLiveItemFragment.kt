package com.cyvilor.lexiang.module.community

import com.cyvilor.lexiang.R

/**
 * The live-list pages ("featured" and "follow") of the host centre: the same list page as the
 * community tabs, laid out in the plain refresh-list layout.
 */
class FeaturedLiveItemFragment : AbstractCommunityItemFragment() {
  override fun getResId(): Int = R.layout.include_layout_refresh_layout
}

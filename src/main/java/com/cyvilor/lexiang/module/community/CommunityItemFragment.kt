/*
 * Community item fragment that only supplies the refresh layout resource.
 */
package com.cyvilor.lexiang.module.community

import com.cyvilor.lexiang.R

class CommunityItemFragment : AbstractCommunityItemFragment() {
  override fun getResId(): Int = R.layout.include_layout_refresh_layout
}

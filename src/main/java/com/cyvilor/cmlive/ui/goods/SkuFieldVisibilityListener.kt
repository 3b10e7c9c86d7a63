/*
 * A checkbox listener for one row: checking hides the row's clKucun, clKG, clOriginalPrice and
 * clPrice sections, and unchecking shows them again.
 */
package com.cyvilor.cmlive.ui.goods

import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.index.ViewHolder

internal class SkuFieldVisibilityListener(
  val holder: ViewHolder
) :
  CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(
    buttonView: CompoundButton,
    isChecked: Boolean
  ) {
    holder.itemView.findViewById<ConstraintLayout>(R.id.clKucun).visibility = if(isChecked) View.GONE else View.VISIBLE
    holder.itemView.findViewById<ConstraintLayout>(R.id.clKG).visibility = if(isChecked) View.GONE else View.VISIBLE
    holder.itemView.findViewById<ConstraintLayout>(R.id.clOriginalPrice).visibility = if(isChecked) View.GONE else View.VISIBLE
    // The condition is written the other way round, but the result matches the lines above: GONE
    // when checked.
    holder.itemView.findViewById<ConstraintLayout>(R.id.clPrice).visibility = if(!isChecked) View.VISIBLE else View.GONE
  }
}

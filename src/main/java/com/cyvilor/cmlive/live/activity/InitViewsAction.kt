/*
 * Sets up the create-announce screen: it sets the title, makes the create section visible, and
 * wires three click listeners for cover, live time and goods.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvilor.cmlive.R

import kotlin.jvm.internal.Lambda

internal class InitViewsAction(val activity: AddAnnounceActivity):Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.findViewById<TextView>(R.id.tvTitle).setText("创建预告");
        this.activity.findViewById<LinearLayout>(R.id.llCreateAnnounce).setVisibility(View.VISIBLE);
        // Each listener holds this action rather than the activity and reaches the activity
        // through its public field.
        this.activity.findViewById<ConstraintLayout>(R.id.clAddCoverContainer).setOnClickListener( AddCoverClickListener(this));
        this.activity.findViewById<TextView>(R.id.tvLiveTime).setOnClickListener( LiveTimeClickListener(this));
        this.activity.findViewById<TextView>(R.id.tvGoods).setOnClickListener(GoodsClickListener(this));
    }
}

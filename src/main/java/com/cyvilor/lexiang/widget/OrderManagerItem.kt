/*
 * Compound view that inflates a titled layout holding a subtitle and a RecyclerView, and hands the
 * list and subtitle views to callers so they can attach an adapter or style them directly.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import io.github.evnevan.android.widget.TextViewPlus

class OrderManagerItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_order_manager, this, true)
    }

    fun setTitle(platform:String){
        findViewById<TextView>(R.id.tvTitle).text = platform
    }

    fun providerRecyclerView():RecyclerView{
        return findViewById(R.id.recyclerView)
    }

    fun setSubtitle(subtitle:String){
        // An empty subtitle changes nothing, so the view keeps whatever visibility and text it
        // already had; a non-empty one is made visible and shown.
        if(!TextUtils.isEmpty(subtitle)){
            val tvSubtitle = findViewById<TextViewPlus>(R.id.tvSubtitle)
            tvSubtitle.visibility = View.VISIBLE
            tvSubtitle.text = subtitle
        }
    }

    fun providerSubtitle():TextViewPlus{
        return findViewById(R.id.tvSubtitle)
    }
}

/*
 * Shows one of two guide images chosen by an integer argument. For the second kind it also shows a
 * button that opens MainActivity and finishes the host activity. Instances should come from
 * newInstance, which stores the argument in the fragment's arguments for initVariables to read.
 */
package com.cyvilor.lexiang.module

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.route
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.FindViewById

class GuideFragment : AbstractFragment<ViewDataBinding>(){

    private val ivGuide by FindViewById<AppCompatImageView>(R.id.ivGuide)
    private val tvExperience by FindViewById<TextView>(R.id.tvExperience)

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Throws if the arguments were never set. Type 0 hides the button; any other value, for
        // example 1 or -1, shows it.
        val type = arguments!!.getInt("type")
        if (type == 0){
            tvExperience.visibility = View.GONE
            ivGuide.setImageResource(R.mipmap.ui_guide_shengqian)
        }else{
            tvExperience.visibility = View.VISIBLE
            ivGuide.setImageResource(R.mipmap.ui_guide_zhuanqian)
        }
        // The listener is attached in both branches, but it can only fire while the button is
        // visible.
        tvExperience.setOnClickListener {
            route(MainActivity::class.java)
            requireActivity().finish()
        }
    }

    override fun getResId(): Int = R.layout.fragment_guide

    companion object{
        fun newInstance(type: Int): GuideFragment {
            val fragment = GuideFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}

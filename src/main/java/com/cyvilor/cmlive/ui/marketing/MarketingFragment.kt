/*
 * Entry screen for marketing. It sets the title and wires two tiles to the fans and coupons
 * destinations. It then fills the fans tile with the follower total from the shared
 * MarketingModel's interactionIndex callback.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaConstantLayout

class MarketingFragment : AbstractFragment<ViewDataBinding>() {

    private val model: MarketingModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.tvTitle).text = "营销互动"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // popBackStack returns false when this is the only destination left, so in that case
            // the back icon finishes the hosting activity.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }

        requireView().findViewById<FastAlphaConstantLayout>(R.id.clMyFans).setOnClickListener {
            findNavController().navigate(R.id.action_fragment_marketing_to_fragment_marketing_fans)
        }

        requireView().findViewById<FastAlphaConstantLayout>(R.id.clCoupons).setOnClickListener {
            findNavController().navigate(R.id.action_fragment_marketing_to_fragment_marketing_coupons)
        }

        model.interactionIndex {
            // The nullable view is used, so a result that arrives after the view is gone is
            // ignored.
            if (view?.findViewById<TextView>(R.id.tvMyFans) != null) {
                view?.findViewById<TextView>(R.id.tvMyFans)?.text = "我的粉丝(${it.totalFollower}人)"
            }
        }
    }

    override fun resId(): Int {
        return R.layout.fragment_marketing
    }


}

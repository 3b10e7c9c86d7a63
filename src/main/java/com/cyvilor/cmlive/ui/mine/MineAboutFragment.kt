/*
 * Builds the "about" screen. The back icon pops the navigation stack, and the privacy and
 * agreement rows open WebviewActivity with URLs from CmConstant. The rating row sends the user to
 * an app market, and the version row asks the activity-shared MineModel for the latest release.
 * The installed versionName is used both for that comparison and for the current-version label.
 */
package com.cyvilor.cmlive.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.ext.showUpdate
import com.cyvilor.cmlive.common.ext.versionName
import com.cyvilor.cmlive.databinding.FragmentMineAboutBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineAboutFragment : AbstractFragment<FragmentMineAboutBinding>() {

    /**
     * activityViewModels scopes MineModel to the host activity, so other fragments in that
     * activity share this instance and its state.
     */
    private val model by activityViewModels<MineModel>()

    override fun resId(): Int {
        return R.layout.fragment_mine_about
    }

    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = "关于我们"

        dataBinding.viewPrivacy.setOnClickListener {
            WebviewActivity.enterActivity(
                requireContext(),
                CmConstant.PRIVACYPOLICY_URL,
                "隐私政策"
            )
        }

        dataBinding.viewUser.setOnClickListener {
            WebviewActivity.enterActivity(
                requireContext(),
                CmConstant.AGREEMENT_URL,
                "用户协议"
            )
        }

        dataBinding.viewGo.setOnClickListener {
            try {
                val uri = Uri.parse("market://details?id=" + requireContext().packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }

        // versionCheck delivers its result through the callback, so the branch below runs only
        // once MineModel hands back an object with an edition field.
        dataBinding.tvCheckVersion.setOnClickListener {
            model.versionCheck {
                // This is an exact string comparison, so any difference between edition and the
                // installed versionName opens the update prompt. Only an identical string shows
                // the up-to-date toast.
                if (it.edition != CmApplication.instance.versionName()) {
                    requireActivity().showUpdate(it)
                } else {
                    Toaster.s("已是最新版本")
                }
            }
        }

        dataBinding.tvCurrentVersion.text = "当前版本 V${CmApplication.instance.versionName()}"
    }
}

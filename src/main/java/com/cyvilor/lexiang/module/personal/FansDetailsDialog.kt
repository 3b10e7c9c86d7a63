/*
 * Shows a centred, dimmed dialog with the details of the member whose uid was passed to
 * getInstance. initVariables looks up the header image, name, text and date views, then sends one
 * queryMemberDetail request with that uid. On success it loads the photo as a circular image and
 * copies the response fields into the text views. Nothing is filled in until that response
 * arrives, and the close icon dismisses the dialog.
 */
package com.cyvilor.lexiang.module.personal

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.Referrer
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.SpanUtils
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FansDetailsDialog : AbstractDialogFragment<ViewDataBinding>() {

  companion object {
    /**
     * Puts the uid in the fragment arguments so it is still there when the system recreates the
     * dialog; initVariables reads it back under the same "uid" key.
     */
    fun getInstance(uid: String): FansDetailsDialog {
      val fragment = FansDetailsDialog()
      val args = Bundle()
      args.putString("uid", uid)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Resolved on first use, which is the request in initVariables, through the NetworkManager
   * component service.
   */
  private val captainService by lazy {
    getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
  }

  override fun initVariables(container: View) {
    // A missing uid becomes an empty string, and the request is still sent with it.
    val uid = requireArguments().getString("uid") ?: ""

    val ivHead = container.findViewById<MiddlewareView>(R.id.ivHead)
    val tvName = container.findViewById<TextView>(R.id.tvName)
    val tvAA = container.findViewById<TextView>(R.id.tvAA)
    val tvBB = container.findViewById<TextView>(R.id.tvBB)
    val tvCC = container.findViewById<TextView>(R.id.tvCC)
    val tvDD = container.findViewById<TextView>(R.id.tvDD)

    val tvRegisterDate = container.findViewById<TextView>(R.id.tvRegisterDate)
    // The request body holds only the uid pair; the lifecycle transformer is composed in before
    // the scheduler calls.
    captainService.queryMemberDetail(NetworkServiceProvider.buildRequest("uid" to uid))
      .compose(observableBindLifecycleWithSwitchSchedule())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : AndroidSubscriber<BaseResponse<Referrer>>() {
        override fun onSuccess(resp: BaseResponse<Referrer>) {
          // The base handler runs first, and the views are filled only after it returns.
          super.onSuccess(resp)
          ImageLoaderManager.getInstance().showImageView(ivHead, resp.data.photo) {
            circleImage = true
            scaleType = ImageLoaderOptions.ScaleType.CENTER
          }
          tvName.text = resp.data.nickname
          tvAA.text = resp.data.inviteCode
          // TextUtils.isEmpty is true for both null and "", so either case shows the fixed
          // placeholder text instead of a blank.
          if (!TextUtils.isEmpty(resp.data.wxNumber)) {
            tvBB.text = resp.data.wxNumber
          } else {
            tvBB.text = "未填写"
          }

          tvCC.text = resp.data.lastMonthIncome
          tvDD.text = resp.data.estimateTotal
          // Builds one styled string from two segments: the label gets colour #999999 and
          // createTime gets #333333.
          tvRegisterDate.text = SpanUtils(requireContext())
            .append("注册时间:")
            .setForegroundColor(Color.parseColor("#999999"))
            .append(resp.data.createTime)
            .setForegroundColor(Color.parseColor("#333333"))
            .create()
        }
      })

    container.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
      // Uses the state-loss variant, so closing does not throw if the host has already saved its
      // state.
      dismissAllowingStateLoss()
    }
  }

  override fun setWidthAndHeight(): Array<Int> {
    // The base class reads width first, then height; both are converted from dp to pixels.
    return arrayOf(dp2px(270), dp2px(350))
  }

  override fun getBackgroundDimAmount(): Float {
    return 0.7f
  }

  override fun getResId(): Int {
    return R.layout.dialog_fan_details
  }

  override fun gravity(): Int {
    return Gravity.CENTER
  }
}

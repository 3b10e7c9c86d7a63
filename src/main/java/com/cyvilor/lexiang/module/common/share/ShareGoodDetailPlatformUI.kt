/*
 * Shares a goods-detail picture set through the inherited bottom share sheet. The caller first
 * supplies the model with withArguments, then onGetPermission checks the selection and asks the
 * model for a QR image. When an image arrives, it builds the list of images to share and passes
 * it, the template text and a listener to onGetImages. The loading dialog passed in is closed on
 * the empty-selection and missing-QR paths and in each listener callback.
 */
package com.cyvilor.lexiang.module.common.share

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.module.common.ui.LoadingDialogFragment
import com.cyvilor.lexiang.module.detail.ShareGoodModel
import io.github.evnevan.android.core.AbstractDialogFragment
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.NetworkManager

class ShareGoodDetailPlatformUI : AbstractBottomSharePlatformUI() {

  /**
   * Resolved from the component's NetworkManager on first access, not when this object is built.
   */
  val homeService: HomeService by lazy {
    getComponentService<NetworkManager>().getService(HomeService::class.java)
  }

  /**
   * Must be set through withArguments before onGetPermission runs; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var model: ShareGoodModel

  fun withArguments(model: ShareGoodModel): ShareGoodDetailPlatformUI {
    this.model = model
    return this
  }

  override fun onGetPermission(
    supportFragmentManager: FragmentManager,
    view: View,
    loadingFragment: AbstractDialogFragment<ViewDataBinding>
  ) {
    // With nothing selected, the loader is closed and a toast is shown, and no QR image is
    // requested.
    if (model.sharePics.isEmpty()) {
      loadingFragment.dismissAllowingStateLoss()

      ToastUtil.S("未选择任何图片")
      return
    }

    // Complete, cancel and error all close the same loading dialog and only log the platform and
    // action, so no result is shown to the user from here.
    val platformActionListener: PlatformActionListener = object : PlatformActionListener {
      override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        loadingFragment.dismissAllowingStateLoss()

        Logger.d("onComplete platform : $platform action : $action")
      }

      override fun onCancel(platform: Platform?, action: Int) {
        loadingFragment.dismissAllowingStateLoss()

        Logger.d("onCancel platform : $platform action : $action")
      }

      override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        loadingFragment.dismissAllowingStateLoss()

        Logger.d("onError platform : $platform action : $action throwable :${throwable}")
      }
    }

    model.requestQrImage { image ->
      if (image != null) {
        // QR image first, then the selected pictures except the one at the QR slot
        val shareImages = model.sharePics
            .asSequence()
            .filterIndexed { index, pair ->
              pair.second && index != model.qrIndex.get()
            }
            .map { it.first }
            .toMutableList()
        // For example, pics [(a,true),(b,true),(c,false)] with qrIndex 1 keep only a, and this
        // insert makes the list [qr, a].
        shareImages.add(0, image)

        // A null template is sent as an empty string.
        onGetImages(
            view,
            shareImages,
            model.template.get() ?: "",
            platformActionListener,
            loadingFragment,
            supportFragmentManager
        )
      } else {
        // requestQrImage gave back null, so the loader is closed and a failure toast is shown.
        loadingFragment.dismissAllowingStateLoss()

        ToastUtil.S("图片分享失败")
      }
    }
  }

  fun onShare(loadingFragment: LoadingDialogFragment) {
    loadingFragment.dismissAllowingStateLoss()
  }
}

/*
 * Runs the About screen. It shows the installed version, opens the privacy page, and dials the
 * service line. It also sends a version check whose reply opens an upgrade dialog. View properties
 * resolve lazily through delegates from the layout given by getResId, and initVariables wires
 * every click handler. The network service is looked up only when the version row is first tapped.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.BuildConfig
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.RespNewVersion
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.ui.UpgradeDialogFragment
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.widget.UISettingView
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

/**
 * Status bar appearance is declared through this annotation rather than set in code.
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class AboutActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Lazy, so the NetworkManager lookup happens on first use instead of at construction.
     */
    private val homeService: HomeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }

    /**
     * Each view property below is resolved through the FindViewById delegate against the layout
     * from getResId.
     */
    val setService: UISettingView by FindViewById(R.id.setService)

    val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    val tvVersion: TextView by FindViewById(R.id.tvVersion)

    val setPrivacy: UISettingView by FindViewById(R.id.setPrivacy)

    val setVersion: UISettingView by FindViewById(R.id.setVersion)

    override fun getResId(): Int = R.layout.activity_abuout_us

    override fun initVariables(savedInstanceState: Bundle?) {
        // Flags 0 asks for basic package info only; packageInfo is also captured by the
        // version-check closure below.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // The version name is shown after a fixed text prefix.
        tvVersion.text = "示例" + packageInfo.versionName

        setPrivacy.setOnClickListener {
            routeH5("隐私政策", "http://app.example/privacy.html")
        }

        // The request carries OS_FLAG parsed to Int and back to a string, the current versionName
        // (empty if null), and a fixed platform value. It is scheduled and tied to the activity
        // lifecycle by the two compose calls.
        setVersion.setOnClickListener { _ ->
            homeService.requestNewVersion(
                    NetworkServiceProvider.buildRequest(
                            "vertype" to BuildConfig.OS_FLAG.toInt().toString(),
                            "ver" to (packageInfo.versionName ?: ""),
                            "versions" to "Android"
                    )
            ).compose(RxTransUtil.rxObservableScheduler())
                    .compose(observableBindLifecycleWithSwitchSchedule())
                    .subscribe(object : AndroidSubscriber<BaseResponse<RespNewVersion>>() {
                        // Every successful response opens the dialog. resp.data supplies the
                        // download, version, content, size and force fields in that order.
                        override fun onSuccess(resp: BaseResponse<RespNewVersion>) {
                            val newVersion: RespNewVersion = resp.data
                            val dialog = UpgradeDialogFragment.newInstance(newVersion.down,
                                    newVersion.version,
                                    newVersion.content,
                                    newVersion.fileSize,
                                    newVersion.isForce)
                            // commitAllowingStateLoss keeps the commit from throwing if the reply
                            // arrives after the activity has saved its state.
                            supportFragmentManager.beginTransaction().apply {
                                add(dialog, dialog.tag)
                            }.commitAllowingStateLoss()
                        }
                    })
        }

        setService.visibilityRightIcon(false)
        setService.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(callIntent)
        }
    }
}

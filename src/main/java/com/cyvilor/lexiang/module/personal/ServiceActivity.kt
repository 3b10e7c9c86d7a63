/*
 * Shows the service WeChat account and public account name fetched from the server, and lets the
 * user copy either one and jump to WeChat. initVariables starts the request, and a successful
 * response writes both values into LiveData fields and shows a WeChat dialog. Observers on those
 * fields update the two text views, and the two buttons read the same fields when tapped.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.user.UserWXServiceEntity
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.dialog.WeChatDialogFragment
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = true, isDarkMode = true)
class ServiceActivity : AbstractActivity<ViewDataBinding>() {

    private val tvAdd: TextView by FindViewById(R.id.tvAdd)

    private val tvFlow: TextView by FindViewById(R.id.tvFlow)


    private val tvWechatId: TextView by FindViewById(R.id.wechatId)


    private val tvPublicName: TextView by FindViewById(R.id.publicName)

    /**
     * Holds the fetched serviceWx and stays null until the request succeeds.
     */
    private val wechatId = MutableLiveData<String>()

    private val publicName = MutableLiveData<String>()

    /**
     * Built lazily, so the network component is looked up only on first use in initVariables.
     */
    private val personalService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            PersonalService::class.java)
    }

    override fun getResId(): Int = R.layout.activity_service

    override fun initVariables(savedInstanceState: Bundle?) {
        // Only onSuccess writes the fields, so after a failed request the labels are left as laid
        // out and both buttons copy an empty string.
        personalService.requestUserWXServiceNum(NetworkServiceProvider.buildRequest())
            .compose(NetworkServiceProvider.commonCompose<BaseResponse<UserWXServiceEntity>>(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<UserWXServiceEntity>>() {
                override fun onSuccess(resp: BaseResponse<UserWXServiceEntity>) {
                    wechatId.value = resp.data.serviceWx
                    publicName.value = resp.data.publicName

                    // A new dialog with the service id is shown on each successful response, using
                    // the fragment's own tag.
                    val dialog = WeChatDialogFragment.newInstance(resp.data.serviceWx)
                    dialog.show(supportFragmentManager,dialog.tag)

                }
            })

        tvAdd.setOnClickListener {
            // Before the response arrives this copies an empty string but still opens WeChat.
            val weChatId = wechatId.value?:""
            copyTextToClipboard(weChatId)
            ShareManager.getInstance().openWeChat()
        }

        // Same flow as tvAdd, but for the public account name.
        tvFlow.setOnClickListener {
            copyTextToClipboard(publicName.value ?: "")
            ShareManager.getInstance().openWeChat()
        }

        // LiveData keeps the latest value, so even if the response lands before these observers
        // are added, they still receive it once the activity is active.
        wechatId.observe(this, Observer {
            tvWechatId.text = wechatId.value
        })

        publicName.observe(this, Observer {
            tvPublicName.text = publicName.value
        })
    }
}

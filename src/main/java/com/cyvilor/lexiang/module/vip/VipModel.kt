/*
 * Backs the membership page. Each request method makes one call through VipService or
 * CommonService, composes it with observableBindLifecycleWithSwitchSchedule, and in onSuccess
 * writes the reply into an observable field, a list or LiveData that views bind to.
 * requestVipInstructions fills four maps keyed by vipTypename and also fills the tab list.
 * setVipInstructions later reads those maps for one tab, so it shows nothing until that reply has
 * arrived. In the payment path, the order reply goes to payData and the status reply goes to
 * payResult.
 */
package com.cyvilor.lexiang.module.vip

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonConfig
import com.cyvilor.lexiang.data.entity.PayResponse
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.entity.user.UserInfoIndex
import com.cyvilor.lexiang.data.entity.vip.Goods
import com.cyvilor.lexiang.data.entity.vip.InstructionsItem
import com.cyvilor.lexiang.data.entity.vip.VipFlipperText
import com.cyvilor.lexiang.data.entity.vip.VipInstructionItem
import com.cyvilor.lexiang.data.entity.vip.VipInviteUrl
import com.cyvilor.lexiang.data.entity.vip.VipUserInfo
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.VipService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.manager.ShareManager
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

/**
 * 开通会员
 */
class VipModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {
    /**
     * Both services come from the NetworkManager component on first use, so creating the model
     * does no network setup.
     */
    private val vipService: VipService by lazy {
        getComponentService(NetworkManager::class.java).getService(VipService::class.java)
    }

    private val commonService: CommonService by lazy {
        getComponentService(NetworkManager::class.java).getService(CommonService::class.java)
    }

    /**
     * Holds the tag list of the first zone in the latest zones reply.
     */
    val vipActivityList = ObservableArrayList<Section>()
    val vipTabList = ObservableArrayList<String>()
    val vipInstructionList = ObservableArrayList<InstructionsItem>()
    val selectorRightGood = ObservableField<Goods>()
    /**
     * Linked maps keep the reply's order. A repeated vipTypename overwrites the earlier entry,
     * while vipTabList still lists that name twice.
     */
    val vipInstructionMap = linkedMapOf<String,List<InstructionsItem>>()
    val vipInstructionGoodMap = linkedMapOf<String,Goods?>()
    val titleMap = linkedMapOf<String,String>()
    val commonConfig = MutableLiveData<CommonConfig>()
    val vipUserInfo = ObservableField<VipUserInfo>()
    val userInfoIndex = ObservableField<UserInfoIndex>()
    /**
     * True only when isBuy is exactly 1.
     */
    val vipBuyMap = linkedMapOf<String,Boolean>()
    val selectorTitle = ObservableField<String>()
    val vipNotice = ObservableArrayList<VipFlipperText>()
    val selectorTabName = ObservableField<String>()
    val payData = ObservableField<PayResponse>()
    val payResult = ObservableField<PayResponse>()

    /**
     * The list is cleared before the check, so an empty or null reply leaves it empty. Zones after
     * the first are ignored.
     */
    fun requestVipActive() {
        vipService.getZones(NetworkServiceProvider.buildRequest(
                Pair("tag_zone_ids", "12")
        ))
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<List<Zone>>>() {
                    override fun onSuccess(resp: BaseResponse<List<Zone>>) {
                        super.onSuccess(resp)
                        vipActivityList.clear()
                        val data = resp.data
                        if (!data.isNullOrEmpty()) {
                            vipActivityList.addAll(data[0].tags_list.toMutableList())
                        }
                    }
                })
    }

    /**
     * The maps are updated but never cleared, so a type missing from a newer reply keeps its old
     * entries, while the tab list is rebuilt. The tab name and title take the first item only
     * while they are still null, so a later reload keeps the current selection.
     */
    fun requestVipInstructions() {

        vipService.getVipInstructions(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<List<VipInstructionItem>>>() {
                    override fun onSuccess(resp: BaseResponse<List<VipInstructionItem>>) {
                        super.onSuccess(resp)
                        resp.data.forEach {
                            // A null instructions list is stored as an empty one, so
                            // setVipInstructions can add it directly.
                            vipInstructionMap[it.vipTypename] = it.instructions ?: emptyList()
                            vipInstructionGoodMap[it.vipTypename] = it.goods
                            titleMap[it.vipTypename] = it.title
                            vipBuyMap[it.vipTypename] = it.isBuy == 1
                        }
                        vipTabList.clear()
                        vipTabList.addAll(resp.data.map { it.vipTypename })
                        if (selectorTabName.get() == null){
                            resp.data.firstOrNull()?.let { selectorTabName.set(it.vipTypename) }
                        }
                        if (selectorTitle.get() == null){
                            resp.data.firstOrNull()?.let { selectorTitle.set(it.title) }
                        }
                    }
                })
    }

    /**
     * Switches the shown content to one tab using the cached maps. An unknown name gives the title
     * "", an empty list and null goods. selectorTabName itself is not changed here.
     */
    fun setVipInstructions(tabName: String) {
        selectorTitle.set(titleMap[tabName] ?: "")
        vipInstructionList.clear()
        vipInstructionList.addAll(vipInstructionMap[tabName] ?: emptyList())
        selectorRightGood.set(vipInstructionGoodMap[tabName])
    }

    /**
     * Stores the reply as it is. ObservableField notifies binders only when the new reference
     * differs from the current one.
     */
    fun requestUserInfo() {
        vipService.requestVipUserInfo(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<VipUserInfo>>() {
                    override fun onSuccess(resp: BaseResponse<VipUserInfo>) {
                        super.onSuccess(resp)
                        vipUserInfo.set(resp.data)
                    }
                })
    }

    /**
     * Same pattern as requestUserInfo, but the reply goes into userInfoIndex.
     */
    fun requestUserInfoIndex() {
        vipService.requestUserInfoIndex(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<UserInfoIndex>>() {
                    override fun onSuccess(resp: BaseResponse<UserInfoIndex>) {
                        super.onSuccess(resp)
                        userInfoIndex.set(resp.data)
                    }
                })
    }

    /**
     * Shares the returned invite link to WeChat through ShareManager with a fixed title,
     * description and icon. A reply without a URL shows a failure toast instead.
     */
    fun requestRouteInvitePage() {
        vipService.requestVipInviteUrl(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<VipInviteUrl>>() {
                    override fun onSuccess(resp: BaseResponse<VipInviteUrl>) {
                        val inviteUrl = resp.data.inviteUrl
                        if (inviteUrl != null) {
                            ShareManager.getInstance().shareUrl2WeChat("星河直播社交电商邀请你一起开通主播，星河视播开播啦",
                                    "全域流量加全网购物省钱利器，点击即可开通主播分享直播分享赚钱",
                                    inviteUrl,
                                    null,
                                    "https://assets.example/resource/share_icon.png")
                        } else {
                            ToastUtil.S("获取邀请链接失败")
                        }
                    }
                })
    }

    /**
     * Unlike the other replies, this one goes into LiveData, so observers that start observing
     * later still receive the latest value.
     */
    fun requestCommonConfig() {
        commonService.requestCommonConfig(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<CommonConfig>>() {
                    override fun onSuccess(resp: BaseResponse<CommonConfig>) {
                        super.onSuccess(resp)
                        commonConfig.value = resp.data
                    }
                })
    }

    /**
     * Sends the chosen pay type as pay_type, and the reply is stored in payData.
     */
    fun payMember(payType: String) {
        vipService.payMember(NetworkServiceProvider.buildRequest(
                Pair("pay_type", payType)
        ))
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<PayResponse>>() {
                    override fun onSuccess(resp: BaseResponse<PayResponse>) {
                        super.onSuccess(resp)
                        payData.set(resp.data)
                    }
                })
    }

    /**
     * Queries one order by order_id and publishes the reply in payResult. It is kept separate from
     * payData so the two stages can be observed apart.
     */
    fun checkPayStatus(orderId: String) {
        vipService.checkPayStatus(NetworkServiceProvider.buildRequest(
                Pair("order_id", orderId)
        ))
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<PayResponse>>() {
                    override fun onSuccess(resp: BaseResponse<PayResponse>) {
                        super.onSuccess(resp)
                        payResult.set(resp.data)
                    }
                })
    }

}

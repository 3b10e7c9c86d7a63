/*
 * Maps type codes from server-driven data onto navigation: in-app screens, detail pages, external
 * shopping apps, H5 pages and mini programs. jumpInner dispatches String codes "1" to "19" to the
 * route helpers. jumpExternal handles codes "1" to "3", using the current activity for the
 * app-opening paths. jumpH5 requires login and chooses the routeH5 options from markers in the
 * URL. jumpGoodsDetail and jumpMiniApp send some targets to a mini program through ShareManager
 * instead of an in-app page.
 */
package com.cyvilor.lexiang.utilities

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.BeeApplication
import com.cyvilor.lexiang.data.entity.home.JumpParams
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.SubMainActivity
import com.cyvilor.lexiang.module.brand.BrandSaleActivity
import com.cyvilor.lexiang.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.lexiang.module.community.BeginnerGuideActivity
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.personal.KefuCenterActivity
import com.cyvilor.lexiang.module.personal.team.MemberRankActivity
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.utilities.ToastUtil

object JumpManager{

    /**
     * Type 2 opens the mini program detail page with goodType=2 and isMfwg=1; every other type
     * goes to routeDetail with the same type number.
     */
    fun jumpGoodsDetail(type: Int, id: String) {
        if (type != 2) {
            routeDetail(id, type)
        } else {
            ShareManager.getInstance().openWeChatApplets(path = "/pages/goodsDetail/goodsDetail?goodType=2&goods=$id&isMfwg=1")
        }
    }

    fun jumpInner(type: String, tagId: String, jumpParams: JumpParams?,title:String = ""){
        // A null jumpParams is replaced by a default JumpParams, so the branches below read its
        // fields without null checks.
        val params = jumpParams?:JumpParams()
        // Codes 1, 2, 3 and 7 open detail pages with detail types 0, 4, 3 and 5. Codes outside "1"
        // to "19" match no branch and do nothing.
        when(type){
            "1"->{
                if (type == "1") {
                    routeDetail(params.good_id.toString(), 0)
                }
            }
            "2"->{
                if (type == "2") {
                    routeDetail(params.good_id.toString(), 4)
                }
            }
            "3"->{
                if (type == "3") {
                    routeDetail(params.good_id.toString(), 3)
                }
            }
            "4"->{
                if (type == "4") {
                    // A non-blank params.tag_id wins over the tagId argument. Either value goes
                    // through toInt, which throws NumberFormatException on non-numeric text.
                    routeTagList(if (params.tag_id.isNullOrBlank()) tagId.toInt() else params.tag_id!!.toInt(),title)
                }
            }
            "5"->{
                if (type == "5") {
                    routePDDTagList(title)
                }
            }
            "6"->{
                if (type == "6") {
                    routeJDTagList(title)
                }
            }
            "7"->{
                if (type == "7") {
                    routeDetail(params.good_id.toString(), 5)
                }
            }
            "8"->{
                if (type == "8") {
                    routeBeginnerGuidePage(BeginnerGuideActivity.DEFAULT_TAG_ID,"新手教程")
                }
            }
            "9"->{
                if (type == "9") {
                    route(BrandSaleActivity::class.java)
                }
            }
            "10"->{
                // Codes 10 and 12 proceed only when isLoginAndRouteLogin returns true.
                if (type == "10" && isLoginAndRouteLogin()) {
                    // The host center is reached by a local broadcast, so only receivers
                    // registered with LocalBroadcastManager in this process react.
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
                        .sendBroadcast(Intent("action_route_host_center"))
                }
            }
            "11"->{//个人商店
                if(type=="11"){
                    routeSelfShopPage()
                }
            }
            "12"->{//升级vip
                if (type == "12" && isLoginAndRouteLogin()) {
                    routeUpgradeVipPage()
                }
            }
            "13"->{//主页
                if(type=="13"){
                    route(SubMainActivity::class.java)
                }

            }
            "14"->{//商店
                if(type=="14"){
                    routeShopFragment()
                }

            }
            "15"->{//视频
                if(type=="15"){
                    routeVideoAdFragment()
                }

            }
            "16"->{//分享海报
                if(type=="16"){
                    routeSharePoster()
                }

            }
            "17"->{//客服
                if(type=="17"){
                    route(KefuCenterActivity::class.java)
                }

            }
            "18"->{//我的團隊
                if(type=="18"){
                    routeMyTeamMember()
                }
            }

            "19"->{
                if(type=="19"){
                    route(MemberRankActivity::class.java)
                }

            }
        }
    }

    fun jumpExternal(type: String, path: String){
        // This can be null: code "1" requires it to be non-null, while code "2" passes it on
        // unchecked.
        val currentActivity = BeeApplication.currentActivity
        when(type) {
            "1"->{
                if (type == "1") { //淘宝
                    if (currentActivity != null && isLoginAndRouteLogin()) {
                        // Without a relation id, an auth dialog built with argument 1 is queued
                        // and shown, and the page is not opened.
                        if (notHaveRelationId()) {
                            DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(1))
                            DialogManager.show()
                            return
                        }

                        routeTaoBaoNativePageByUrl(currentActivity, path)
                    }
                }
            }
            "2" ->{
                if (type == "2") { //京东
                    // When this package is installed, the path opens through the Kepler web view
                    // service; otherwise routeH5 opens it with flag3 false.
                    if (isInstallApplication("com.jingdong.app.mall")) {
                        KeplerApiManager.getWebViewService().openAppWebViewPage(
                            currentActivity, path,
                            KeplerAttachParameter()
                        ) { errCode, message ->
                            when (errCode) {
                                -1100 -> ToastUtil.S("网络异常")
                                3 -> ToastUtil.S("未安装京东")
                                0 -> ToastUtil.S("成功")
                                2 -> {
                                    ToastUtil.S("协议错误")
                                }
                                4 -> {
                                    ToastUtil.S("不在白名单")
                                }
                            }
                        }
                    } else {
                        routeH5("京东", path, flag3 = false)
                    }
                }
            }
            "3" ->{
                if (type == "3") { //拼多多
                    // Code "3" always opens as an H5 page with flag3 true.
                    routeH5("拼多多", path, flag3 = true)
                }
            }
        }
    }

    fun jumpH5(url: String, title: String?, params: String = "", activeType: String = "", interceptRules: ArrayList<String> = arrayListOf()){
        // Every H5 jump needs login; a logged-out user is sent to the login selector, and the URL
        // is dropped.
        if(!isLogin()){
            routeLoginSelectorActivity()
            return
        }
        // URLs with these markers keep the default showClose.
        if (url.contains("view/zero_purchase") || url.contains("point_one") || url.contains("kaola")) {
            routeH5(title ?: "", url, params, activeType = activeType, interceptRules = interceptRules)
            return
        }
        if (url.contains("######")) {
            // Every ###### is replaced by the current user's id, ignoring case. Example:
            // "a?uid=######" with userId 42 becomes "a?uid=42". This branch also keeps the default
            // showClose.
            routeH5(title ?: "", url.replace(
                "######",
                UserRepository.getInstance().user!!.userId.toString(),
                true
            ),params, activeType = activeType, interceptRules = interceptRules)
            return
         }
            // All remaining URLs are opened with showClose set to false.
            routeH5(title ?: "", url,  params, showClose = false, activeType = activeType, interceptRules = interceptRules)
      }

    fun jumpMiniApp(id: String?, path: String?){
        // A null or empty path does nothing. A null id falls back to a fixed default userName.
        if (!TextUtils.isEmpty(path)) {
            ShareManager.getInstance()
                .openWeChatApplets(
                    userName = id?:"YOUR_MINI_PROGRAM_ID", path = path!!
                )
        }
    }
}

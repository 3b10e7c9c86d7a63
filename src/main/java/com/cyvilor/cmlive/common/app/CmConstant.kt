/*
 * Holds app-wide settings: web page addresses that can be reassigned, all built from one host
 * value, plus fixed key names, a size and a request code.
 */
package com.cyvilor.cmlive.common.app

object CmConstant {

    /**
     * Each URL below copies host once, when the object is first initialized, so assigning host
     * later leaves those URLs unchanged unless they are reassigned too.
     */
    var host = "app.example/app_soft"
    var REGISTER_URL = "http://$host/view/app_h5/register-app/index.html"

    var WECHAT_REGISTER_URL = "http://$host/register.html"

    var PRIVACYPOLICY_URL = "http://$host/register2.html#/privacyPolicy"

    var AGREEMENT_URL = "http://$host/register2.html#/agreement"

    var GOODS_URL = "http://$host/goods.html"

    var PROMOTIONINCOME_URL = "http://$host/goods.html#/promotionIncome"

    var COLLEGE_URL = "http://$host/view/app_h5/notice_academy/college.html"

    var CHATUSERLIST_URL = "http://$host/view/app_h5/chat_room/page/chatUserList.html"

    var CHATUSERLIST_CIVILIZATION =
        "http://$host/view/app_h5/agreement/civilization.html"
    var CHATUSERLIST_FORBID_SALES =
        "http://$host/view/app_h5/agreement/forbid_sales.html"

    const val SELECTED_ID = "selected_id"

    const val NEED_SELECTED = "need_selected"

    const val FLUTTER_SHARED_PREFERENCES = "FlutterSharedPreferences"

    const val FLUTTER_TOKEN = "flutter.token"

    const val LIVE_GOODS_SIZE = 10

    const val REQUEST_ALBUM = 0x102
}

/*
 * Hosts a web page in an AgentWeb view inside a fragment, taking the URL, title and text zoom from
 * the arguments that newInstance builds. initVariables sets up the page-state layout, the top bar,
 * the web view with its clients and a JavaScript bridge named beeJsObj. The web view client
 * records whether the load succeeded and the host of the page now shown, and the bridge compares
 * that host with the starting one before touching the stored user. A file-chooser request is
 * parked in mUMA until onActivityResult or the picker's callback answers it. A layout listener on
 * the decor view calls the page's androidBlur while the keyboard looks hidden, and onDestroy
 * removes it.
 */
package com.cyvilor.cmlive.ui.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
import com.cyvilor.cmlive.ui.mine.MineModel
import com.cyvilor.cmlive.ui.notice.NoticeActivity
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractFragment

import java.io.File

class WebviewFragment : AbstractFragment<ViewDataBinding>(), View.OnClickListener {

    /**
     * Assigned in initVariables; the lifecycle overrides and the keyboard listener use it, so they
     * rely on initVariables having run first.
     */
    lateinit var agentWeb: AgentWeb

    private var isPageLoading = false

    private lateinit var pageStateObservable: PageStateObservable

    /**
     * Reset to true at each page start and cleared by onReceivedError, so a failed load never
     * switches the state layout to ORIGIN.
     */
    private var isSuccess = true

    /** Hosts of the tab's own page and of the page now shown; the bridge reads or writes the user only while they match. */
    @Volatile
    private var startHost: String? = null

    /**
     * Stays null until the first page starts, so the bridge refuses user access until then;
     * volatile because bridge calls arrive on a WebView background thread.
     */
    @Volatile
    private var pageHost: String? = null

    /**
     * Shared with the host activity; the fragment registers itself here while it is shown.
     */
    val model by activityViewModels<MineModel>()

    /**
     * 选择的照片路径回调
     */
    var mUMA: ValueCallback<Array<Uri>>? = null


    override fun initVariables(savedInstanceState: Bundle?) {
        model.webviewFragment = this

        // Top padding equal to the status bar height keeps content below the bar, which matters
        // most when the bar is made translucent.
        requireView().findViewById<FrameLayout>(R.id.llRoot).setPadding(0, FastStatusBarHelper.getStatusBarHeight(requireActivity()), 0, 0)

        // Starts at LOADING; onPageFinished moves it to ORIGIN only for a successful load.
        pageStateObservable = PageStateObservable(PageState.LOADING)
        pageStateObservable.setupWithPageStateLayout(requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout))


        // These !! calls throw if the fragment was created without the arguments that newInstance
        // supplies; a missing zoom falls back to 100.
        val url = arguments?.getString(KEY_URL)!!
        // Only the host part is kept, so later pages on the same host with other paths still pass
        // the bridge check.
        startHost = Uri.parse(url).host
        val title = arguments?.getString(KEY_TITLE)!!
        val textZoom = arguments?.getInt(KEY_TEXTZOOM, 100)!!

        // An empty title, the newInstance default, hides the bar and gives the page the full
        // screen under a translucent light status bar.
        if (title.isNotEmpty()) {
            requireView().findViewById<View>(R.id.topbar).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tvTitle)!!.text = title
            requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
                // Goes back in the web history rather than closing the fragment.
                agentWeb.back()
            }
        } else {
            requireView().findViewById<View>(R.id.topbar).visibility = View.GONE
            requireActivity().translucent()
            requireActivity().setStatusBarLight()
        }

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(requireView().findViewById(R.id.container), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
            .closeIndicator()
            .setWebViewClient(AbstractWebViewClient())
            .setWebChromeClient(object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean { // Android 5.0+
                    // Cancels any request still pending so the page is not left waiting on it.
                    mUMA?.onReceiveValue(null)
                    mUMA = filePathCallback
                    requireActivity().selectPicture {
                        mUMA?.onReceiveValue(null)
                        mUMA = null
                    }

                    // Returning true tells WebView the app handles the chooser and will answer the
                    // callback itself.
                    return true
                }
            }).createAgentWeb()
            .ready()
            .go(url)

        setUpWebViewDefaults(agentWeb, textZoom)

        addOnSoftKeyBoardVisibleListener(requireActivity())
    }

    private fun setUpWebViewDefaults(webView: AgentWeb,textZoom:Int) {
        // Page scripts reach the bridge as window.beeJsObj.
        webView.jsInterfaceHolder.addJavaObject(
            "beeJsObj",
            BeeJsObj(
                requireActivity()
            )
        )
        val settings = webView.agentWebSettings.webSettings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // A percentage of normal size; for example, 120 draws text a fifth larger, and 100 leaves
        // it unchanged.
        settings.textZoom = textZoom
        settings.setSupportZoom(true);
        settings.builtInZoomControls = false
        settings.displayZoomControls = false;
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
    }

    override fun onClick(v: View) {
    }

    /**
     * WebView calls these methods off the main thread, which is why the view updates below go
     * through runOnUiThread.
     */
    inner class BeeJsObj(val activity: FragmentActivity) {//供js调用本地方法
        @JavascriptInterface
        fun closePage() {
            requireActivity().finish()
        }

        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return FastStatusBarHelper.getStatusBarHeight(requireActivity())
        }

        @JavascriptInterface
        fun getUser(): String {
            // Returns an empty string unless the shown page is on the starting host; otherwise
            // returns the stored user as JSON.
            if (!isStartHostPage()) return ""
            return Gson().toJson(UserRepository.getInstance().user)
        }

        @JavascriptInterface
        fun updateUserInfo(json :String) {
            // Under the same host check, the parsed LoginBean replaces the stored user outright.
            if (!isStartHostPage()) return
            val loginBean = GsonHelper.fromJson<LoginBean>(json, LoginBean::class.java)
            UserRepository.getInstance().user = loginBean
        }

        @JavascriptInterface
        fun recharge() {
            WechatShareManager.getInstance().openWeChatApplets()
            requireActivity().finish()
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            if (title.isNotEmpty()) {
                requireActivity().runOnUiThread {
                    requireView().findViewById<TextView>(R.id.tvTitle).text = title
                }
            }
        }
        @JavascriptInterface
        fun isDetail(isDetail: String) {
            requireActivity().runOnUiThread {
                model.bottomNavLayout?.visibility = if (isDetail.toBoolean()) View.GONE else View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivBack).visibility = if (isDetail.toBoolean()) View.VISIBLE else View.GONE
            }
        }
        @JavascriptInterface
        fun goNotice() {
            // Starts from the application context, so the new-task flag is needed.
            val  intent =  Intent(Fast4Android.CONTEXT, NoticeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Fast4Android.CONTEXT.startActivity(intent)
        }
    }

    /**
     * False when either host is null; otherwise compares them case-insensitively, so a mixed-case
     * host still matches.
     */
    private fun isStartHostPage(): Boolean = startHost?.equals(pageHost, ignoreCase = true) == true

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // Unhooks the keyboard listener before the web view is torn down, so later layout passes
        // stop calling into a destroyed AgentWeb.
        softKeyBoardListener?.let { softKeyBoardView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        softKeyBoardListener = null
        softKeyBoardView = null
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }


    open inner class AbstractWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            isSuccess = true
            isPageLoading = true
            // Updated on every page start; a null URL gives a null host, which fails the bridge
            // check.
            pageHost = url?.let { Uri.parse(it).host }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isPageLoading = false

            if (isSuccess) {
                pageStateObservable.setPageState(PageState.ORIGIN)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling refuses any page with a certificate error instead of proceeding.
            handler?.cancel()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            isSuccess = false

            // Only a failed host lookup shows NETWORK_ERROR; other errors leave the layout at
            // LOADING, because isSuccess blocks the switch to ORIGIN.
            if (errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP) {
                pageStateObservable.setPageState(PageState.NETWORK_ERROR)
            }
        }
    }

    override fun resId(): Int {
        return R.layout.live_activity_web_view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // While hidden, this instance is cleared from the model, so only a visible fragment is
            // reachable through it.
            model.webviewFragment = null
        } else {
            model.webviewFragment = this
        }
        super.onHiddenChanged(hidden)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { //结果回调
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code with data is used; the cropped path of the first
        // picked item is preferred over its compressed path.
        if (resultCode == Activity.RESULT_OK && requestCode == 258 && data != null) {
            val selectPictures: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            val imgFile = selectPictures[0].cutPath ?: selectPictures[0].compressPath
            Log.e("Fq", imgFile)
            if (mUMA != null) {
                val results = arrayOf(Uri.fromFile(File(imgFile)))
                mUMA?.onReceiveValue(results)
            }
            //重置
            mUMA = null
        } else {
            // A cancelled or other result answers the pending request with null so the page can
            // open the chooser again.
            mUMA?.onReceiveValue(null)
            mUMA = null
        }
    }
    
    fun addOnSoftKeyBoardVisibleListener(activity: Activity) {
        val contentView = activity.window.decorView
        val listener = OnGlobalLayoutListener {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            // The keyboard counts as shown when under 80% of the window stays visible. For a 2000
            // px decor view, a 1200 px visible frame gives 0.6 (shown), and a 1900 px frame gives
            // 0.95 (hidden), so androidBlur runs on that layout pass.
            val isKeyboardShown = ((r.bottom - r.top).toDouble()) / contentView.height < 0.8
            if (!isKeyboardShown) {
                agentWeb.jsAccessEntrace.quickCallJs("androidBlur")
            }
        }
        // Removes any listener from an earlier call so repeated calls do not stack listeners.
        softKeyBoardListener?.let { softKeyBoardView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        softKeyBoardView = contentView
        softKeyBoardListener = listener
    }

    /**
     * Kept together with the listener below so onDestroy can remove the listener from the same
     * view it was added to.
     */
    private var softKeyBoardView: View? = null

    private var softKeyBoardListener: OnGlobalLayoutListener? = null
    companion object {
        const val KEY_URL = "url"

        const val KEY_TITLE = "title"

        const val KEY_TEXTZOOM = "textZoom"

        /**
         * The defaults give an empty title, which hides the top bar, and a text zoom of 100.
         */
        fun newInstance(url: String, title:String="",textZoom:Int=100): WebviewFragment {
            return WebviewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putString(KEY_TITLE, title)
                    putInt(KEY_TEXTZOOM, textZoom)
                }
            }
        }
    }
}

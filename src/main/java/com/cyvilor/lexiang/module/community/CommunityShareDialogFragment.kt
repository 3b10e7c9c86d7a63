/*
 * Shows a bottom share sheet that runs in one of two modes, chosen by the arguments bundle: a list
 * of images or a link. The companion factories fill that bundle. onCreateView inflates the layout
 * and calls initVariables, which wires only the buttons of the mode that is present, and every
 * wired button goes through onClick. Image mode loads the comment and images into ShareGoodModel,
 * asks for storage permissions and hands off to CommunityShareGoodPlatformUI with a loading
 * dialog. Link mode calls ShareManager directly for the tapped target.
 */
package com.cyvilor.lexiang.module.community

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.common.share.CommunityShareGoodPlatformUI
import com.cyvilor.lexiang.module.common.ui.LoadingDialogFragment
import com.cyvilor.lexiang.module.detail.ShareGoodModel
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pomelo.NetworkManager

/**
 * The fragment is the one click listener for all target buttons, so onClick cannot tell the modes
 * apart by listener and reads the arguments again instead.
 */
class CommunityShareDialogFragment : AbstractDialogFragment<ViewDataBinding>(), View.OnClickListener {

    private val resId: Int = -1

    override fun getResId(): Int = resId

    /**
     * Scoped to this fragment through LifecycleViewModelFactory and created on first access, which
     * in this class happens only in onShareImages; link mode never builds it.
     */
    val model: ShareGoodModel by lazy {
        ViewModelProviders
            .of(
                this,
                LifecycleViewModelFactory(this)
            )[ShareGoodModel::class.java]
    }

    val homeService: HomeService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            HomeService::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout,
        // which is why the plain inflater below is the fallback; both inflate with no parent and
        // without attaching.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            getLayoutResId(),
            null,
            false
        )
        val contentView: View
        if (binding != null) {
            dataBinding = binding
            contentView = dataBinding!!.root
        } else {
            contentView = inflater.inflate(getLayoutResId(), null, false)
        }
        mContentView = contentView
        mContentView.fitsSystemWindows = false
        // beforeInitVariables runs before the root is made clickable and before initVariables
        // looks up and wires the buttons.
        beforeInitVariables()
        // A clickable root consumes taps that land on the sheet outside any button, so those taps
        // are not passed on to views beneath it.
        mContentView.isClickable = true
        initVariables(mContentView)
        return mContentView
    }

    override fun initVariables(container: View) {
        // arguments!! throws if the fragment was created without arguments. With the shown
        // factories, the link factory never stores images and the image factories never store a
        // url, so only one of the two branches below runs.
        val images = arguments!!.getStringArrayList("images")
        val url = arguments?.getString("url", null)

        if (images != null) {
            val tvShareTip = container.findViewById<TextView>(R.id.tvShareTip)
            val tvWechatFriend = container.findViewById<TextView>(R.id.tvWechatFriend)
            val tvWechatFriendGroup = container.findViewById<TextView>(R.id.tvWechatFriendGroup)
            val tvOneKeySaveBitmap = container.findViewById<TextView>(R.id.tvOneKeySaveBitmap)
            val tvWechatCollection = container.findViewById<TextView>(R.id.tvWechatCollection)
            val tvQQFriend = container.findViewById<TextView>(R.id.tvQQFriend)
            val tvQQSpace = container.findViewById<TextView>(R.id.tvQQSpace)
            val tvCopy = container.findViewById<TextViewPlus>(R.id.tvCopy)
            val tvCancel = container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)

            // Image mode hides the copy button and the tip. tvOneKeySaveBitmap and
            // tvWechatCollection get a listener only here, so in link mode tapping them does
            // nothing.
            tvCopy.visibility = View.GONE
            tvShareTip.visibility = View.GONE

            tvWechatFriend.setOnClickListener(this)
            tvWechatFriendGroup.setOnClickListener(this)
            tvOneKeySaveBitmap.setOnClickListener(this)
            tvWechatCollection.setOnClickListener(this)
            tvQQFriend.setOnClickListener(this)
            tvQQSpace.setOnClickListener(this)

            tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        if (url != null) {
            val tvWechatFriend = container.findViewById<TextView>(R.id.tvWechatFriend)
            val tvWechatFriendGroup = container.findViewById<TextView>(R.id.tvWechatFriendGroup)
            val tvCancel = container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)
            val tvCopy = container.findViewById<TextViewPlus>(R.id.tvCopy)
            val tvQQFriend = container.findViewById<TextView>(R.id.tvQQFriend)
            val tvQQSpace = container.findViewById<TextView>(R.id.tvQQSpace)

            // Link mode shows the copy button, and onShareUrl handles it by copying the link and
            // then calling openWeChat.
            tvCopy.visibility = View.VISIBLE

            tvWechatFriend.setOnClickListener(this)
            tvWechatFriendGroup.setOnClickListener(this)
            tvQQSpace.setOnClickListener(this)
            tvQQFriend.setOnClickListener(this)

            tvCopy.setOnClickListener(this)

            tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The mode is decided again from the arguments, not from the tapped view. onShareImages passes
     * the view on unchanged, and onShareUrl branches on view.id.
     */
    override fun onClick(view: View) {
        val images = arguments!!.getStringArrayList("images")
        val url = arguments?.getString("url", null)

        if (images != null) {
            onShareImages(view)
        }
        if (url != null) {
            onShareUrl(view)
        }
    }

    private fun onShareImages(view: View) {
        // A missing comment becomes an empty string and a missing image list becomes an empty
        // list, so the model is never given null here.
        val comment = arguments!!.getString("comment") ?: ""
        val images = arguments!!.getStringArrayList("images") ?: arrayListOf()
        // This intent exists only to feed model.initParams, with an empty interface, an empty id
        // and platform 0.
        val intent = Intent().apply {
            putExtra("interface", "")
            putExtra("platform", 0)
            putExtra("id", "")
        }
        model.initParams(intent)
        model.comment.set(comment)

        // Clearing first means a second tap replaces the list instead of appending to it. Each
        // path is paired with true, so [a.jpg, b.jpg] becomes [(a.jpg, true), (b.jpg, true)].
        model.sharePics.clear()
        model.sharePics.addAll(images.map { it to true })

        // RxPermissions emits true only when both storage permissions are granted and false if
        // either is denied.
        RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                if (it) {
                    // The loading dialog is shown in this fragment's child manager. The platform
                    // UI receives the activity's manager, the tapped view and that dialog, along
                    // with the model and the full arguments bundle.
                    val loadingDialogFragment = LoadingDialogFragment()
                    loadingDialogFragment.show(childFragmentManager, LoadingDialogFragment::class.java.simpleName)

                    CommunityShareGoodPlatformUI()
                        .withArguments(model, this, arguments!!)
                        .onGetPermission(requireActivity().supportFragmentManager, view, loadingDialogFragment)
                } else {
                    // On denial the sheet closes first, and then a toast reports that the image
                    // share failed.
                    dismissAllowingStateLoss()
                    ToastUtil.S("图片分享失败")
                }
            }
    }

    private fun onShareUrl(view: View) {
        // Bundle.getString with a default returns that default when the key is absent, so every
        // call below gets non-null strings. imageUrl falls back to the same default image as the
        // link factory.
        val url = arguments!!.getString("url", "")
        val title = arguments!!.getString("title", "")
        val text = arguments!!.getString("text", "")
        val imageUrl =
            arguments!!.getString("imageUrl", "https://assets.example/resource/default_share.png")
        when (view.id) {
            R.id.tvWechatFriend -> {
                ShareManager.getInstance().shareUrl2WeChat(
                    title,
                    text,
                    url,
                    null,
                    imageUrl
                )
            }
            R.id.tvWechatFriendGroup -> {
                ShareManager.getInstance().shareUrl2WeChatMoments(
                    title,
                    text,
                    url,
                    null,
                    imageUrl
                )
            }
            R.id.tvQQFriend -> {
                ShareManager.getInstance()
                    .shareUrl2QQ(
                        title,
                        text,
                        url,
                        imageUrl,
                        null
                    )
            }
            // shareUrl2Qzone is called with seven arguments in the order title, url, text, text,
            // url, null, imageUrl, so url and text each appear twice.
            R.id.tvQQSpace -> {
                ShareManager.getInstance()
                    .shareUrl2Qzone(
                        title,
                        url,
                        text,
                        text,
                        url,
                        null,
                        imageUrl
                    )
            }
            // Copies the raw url to the clipboard and then opens the app through ShareManager.
            R.id.tvCopy -> {
                copyTextToClipboard(url)
                ShareManager.getInstance().openWeChat()
            }
        }
    }

    override fun gravity(): Int = Gravity.BOTTOM

    /**
     * Both the binding path and the plain path in onCreateView use this layout, so the two modes
     * share one layout and differ only in which buttons are shown and wired.
     */
    private fun getLayoutResId() = R.layout.fragment_dialog_community_share

    companion object {

        /**
         * Stored under "shareType" and not read in this class. It reaches
         * CommunityShareGoodPlatformUI inside the arguments bundle passed to withArguments.
         */
        const val SHARE_COMMON = "share_common"
        const val SHARE_MATERIAL = "share_material"

        /**
         * @param goodId  需要分享的商品
         * @param comment  需要分享的分享内容
         * @param images   需要分享的图片
         * @param projectId   项目ID
         * @param shareType   分享类型，share_material物料分享/share_common普通分享
         */
        @JvmStatic
        fun newInstance(
            goodId: String,
            comment: String,
            images: List<String>,
            projectId: String,
            shareType: String = SHARE_COMMON
        ): CommunityShareDialogFragment {
            // The single id is wrapped in a one-item list so "goodIds" has the same type as in the
            // list overload. This is the only image factory whose default share type is
            // SHARE_COMMON.
            val fragment = CommunityShareDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("comment", comment)
                putStringArrayList("goodIds", arrayListOf(goodId))
                putStringArrayList("images", ArrayList(images))
                putString("projectId", projectId)
                putString("shareType", shareType)
            }
            return fragment
        }

        /**
         * @param goodIds  需要分享的商品
         * @param comment  需要分享的分享内容
         * @param images   需要分享的图片
         * @param projectId   项目ID
         * @param shareType   分享类型，share_material物料分享/share_common普通分享
         */
        @JvmStatic
        fun newInstance(
            goodIds: List<String>,
            comment: String,
            images: List<String>,
            projectId: String,
            shareType: String = SHARE_MATERIAL
        ): CommunityShareDialogFragment {
            val fragment = CommunityShareDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("comment", comment)
                putStringArrayList("goodIds", ArrayList(goodIds))
                putStringArrayList("images", ArrayList(images))
                putString("projectId", projectId)
                putString("shareType", shareType)
            }
            return fragment
        }

        @JvmStatic
        fun newInstance(
            comment: String,
            images: List<String>,
            projectId: String,
            shareType: String = SHARE_MATERIAL
        ): CommunityShareDialogFragment {
            // Stores no goodIds, so any code reading that key from this bundle finds it absent.
            val fragment = CommunityShareDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("comment", comment)
                putStringArrayList("images", ArrayList(images))
                putString("projectId", projectId)
                putString("shareType", shareType)
            }
            return fragment
        }

        /**
         * 分享链接
         */
        @JvmStatic
        fun newInstance(
            title: String,
            text: String,
            url: String,
            imageUrl: String = "https://assets.example/resource/default_share.png"
        ): CommunityShareDialogFragment {
            // Stores no images, so this sheet opens in link mode only. A call picks this overload
            // over the comment-and-images one only when its second argument is a String rather
            // than a List.
            val fragment = CommunityShareDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("url", url)
                putString("title", title)
                putString("text", text)
                putString("imageUrl", imageUrl)
            }
            return fragment
        }
    }
}

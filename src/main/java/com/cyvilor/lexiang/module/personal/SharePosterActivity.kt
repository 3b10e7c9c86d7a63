/*
 * Loads the user's invitation posters once, when the screen is set up, and fills posters with a
 * selected flag per entry. The adapter shows them and tracks the chosen index in currentSelection.
 * The share button opens a new SharePosterDialogFragment. Its item clicks go to onShareItemClick,
 * which either copies the invitation link or passes the selected poster and the link to
 * PosterPlatformUI. PosterPlatformUI asks for permission, then shares through onGetImages with a
 * listener that closes the loading dialog on every outcome. Until the server reply arrives,
 * invitation is null and share taps do nothing.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.SharePosterEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.databinding.ActivitySharePosterBinding
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.share.AbstractBottomSharePlatformUI
import com.cyvilor.lexiang.module.common.ui.ShareGoodLoadingDialog
import com.cyvilor.lexiang.module.dialog.SharePosterDialogFragment
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.pomelo.AndroidSubscriber

/**
 * 邀请好友海报: the invitation posters the server makes for the user; the one picked goes to the
 * platform chosen in [SharePosterDialogFragment], with the invitation link as its text.
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class SharePosterActivity : AbstractSwipeBackActivity<ActivitySharePosterBinding>() {

    /**
     * Each entry pairs a poster URL with whether it is selected; the entries are added once, from
     * the server reply.
     */
    private val posters = ObservableArrayList<SharePosterSelectedEntity>()

    /**
     * Built on first use, which is when initVariables attaches it to the RecyclerView. The user's
     * phone number is read at that point and handed to the adapter.
     */
    private val adapter by lazy { SharePosterAdapter(posters, UserRepository.getInstance().user.phone) }

    /**
     * Null until the poster request succeeds. onShareItemClick returns early while it is null.
     */
    private var invitation: SharePosterEntity? = null

    override fun getResId(): Int = R.layout.activity_share_poster

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = adapter
        dataBinding.tvShare.setOnClickListener {
            val dialog = SharePosterDialogFragment.getInstance()
            // Each tap creates a new dialog. The lambda captures that instance so onShareItemClick
            // can dismiss the one that was clicked.
            dialog.onItemClickListener = { view -> onShareItemClick(dialog, view) }
            dialog.show(supportFragmentManager, SharePosterDialogFragment::class.java.simpleName)
        }

        NetworkServiceProvider.getService(PersonalService::class.java)
            .requestUserInvitationImg(NetworkServiceProvider.buildRequest())
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<SharePosterEntity>>() {
                override fun onSuccess(resp: BaseResponse<SharePosterEntity>) {
                    // Kept for its invite URL, which both the copy action and the share text use.
                    invitation = resp.data
                    // the first poster starts selected (the adapter's currentSelection is 0)
                    posters.addAll(resp.data.posters.mapIndexed { i, url -> SharePosterSelectedEntity(url, i == 0) })
                }
            })
    }

    private fun onShareItemClick(dialog: SharePosterDialogFragment, view: View) {
        // The early return comes before the dismiss, so a tap made before the reply arrives leaves
        // the dialog open.
        val invitation = invitation ?: return
        dialog.dismissAllowingStateLoss()
        // The copy item copies only the invitation link; no poster is involved and no permission
        // is requested.
        if (view.id == R.id.tvCopy) {
            copyTextToClipboard(invitation.inviteUrl)
            return
        }
        // getOrNull guards the selected index. With an empty poster list, index 0 gives null and
        // nothing is shared.
        val poster = posters.getOrNull(adapter.currentSelection.get()) ?: return
        // Only the selected poster is sent, as a one-item list, with the invitation link as its
        // text.
        PosterPlatformUI(listOf(poster.url), invitation.inviteUrl)
            .requestPermission(this, view, ShareGoodLoadingDialog.getInstance())
    }

    /** Hands the picked poster to the platform of the tapped view. */
    private class PosterPlatformUI(val urls: List<String>, val text: String) : AbstractBottomSharePlatformUI() {
        override fun onGetPermission(
            supportFragmentManager: FragmentManager,
            view: View,
            loadingFragment: AbstractDialogFragment<ViewDataBinding>
        ) {
            // Completion, cancel and error all close the same loading dialog, so it never stays
            // open once the platform answers.
            val listener = object : PlatformActionListener {
                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                    loadingFragment.dismissAllowingStateLoss()
                }

                override fun onCancel(platform: Platform?, action: Int) {
                    loadingFragment.dismissAllowingStateLoss()
                }

                override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                    loadingFragment.dismissAllowingStateLoss()
                }
            }
            // Passes the URLs, the text, this listener and the loading dialog on to the base
            // class's sharing flow.
            onGetImages(view, urls, text, listener, loadingFragment, supportFragmentManager)
        }
    }
}

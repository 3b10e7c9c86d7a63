/*
 * Sets up the app's main screen. It switches the status bar to light mode and asks the
 * activity-scoped MineModel for a version check, showing an update prompt when the server edition
 * differs from the installed version. It then builds four bottom tabs, each pairing icons and
 * colors with a content fragment, and attaches them to the bottom tab layout and the content
 * container. The last tab is selected at the end.
 */
package ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.ext.showUpdate
import com.cyvilor.cmlive.common.ext.versionName
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.cmlive.ui.live.LiveCreateFragment
import com.cyvilor.cmlive.ui.mine.MineModel
import com.cyvilor.cmlive.ui.webview.WebviewFragment
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.bottomnavlayout.BottomTabAdapter
import io.github.evnevan.bottomnavlayout.FastBottomTabLayout
import io.github.evnevan.fast4android.arch.AbstractFragment

class MainFragment : AbstractFragment<ViewDataBinding>() {

    private val SELECT_TAB_INDEX_KEY = "select_tab_index_key"
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for MineModel gets
     * this instance and can reach the bottomNavLayout stored into it.
     */
    private val model by activityViewModels<MineModel>()

    /**
     * The layout must contain views with ids bottomNavLayout and container, since
     * initBottomTabLayout looks both up.
     */
    override fun resId(): Int {
        return R.layout.fragment_main
    }

    /**
     * The view must already exist when this runs, because initBottomTabLayout calls requireView,
     * which throws if there is none.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        FastStatusBarHelper.setStatusBarLightMode(requireActivity())

        // The comparison is plain string inequality, so any mismatch, older or newer, triggers the
        // update prompt.
        model.versionCheck { it: VersionUpdateBean ->
            if (it.edition != versionName(CmApplication.instance)) {//版本不同需要更新apk
                showUpdate(requireActivity(), it)
            }
        }
        initBottomTabLayout(savedInstanceState)
    }

    private fun initBottomTabLayout(savedInstanceState: Bundle?) {
        // List order sets the tab positions 0 to 3. A fresh fragment is created for each tab every
        // time this runs.
        val tabs = listOf(
            BottomTabAdapter.Tab(requireActivity().applicationContext) {
                title = "首页"
                iconRes = R.mipmap.ic_tabbar_list_n
                iconSelRes = R.mipmap.ic_tabbar_list_p
                selectColorRes = R.color.live_colorPrimary
                colorRes = R.color.color_AEACAC
                fragment = LiveCreateFragment()
            },
            BottomTabAdapter.Tab(requireActivity().applicationContext) {
                title = "学院"
                iconRes = R.mipmap.ic_tabbar_book_n
                iconSelRes = R.mipmap.ic_tabbar_book_p
                selectColorRes = R.color.live_colorPrimary
                colorRes = R.color.color_AEACAC
                fragment = WebviewFragment.newInstance(CmConstant.COLLEGE_URL, "视播学院")
            },
            BottomTabAdapter.Tab(requireActivity().applicationContext) {
                title = "消息"
                iconRes = R.mipmap.ic_tabbar_msg_n
                iconSelRes = R.mipmap.ic_tabbar_msg_p
                selectColorRes = R.color.live_colorPrimary
                colorRes = R.color.color_AEACAC
                fragment = WebviewFragment.newInstance(CmConstant.CHATUSERLIST_URL)
            },
            BottomTabAdapter.Tab(requireActivity().applicationContext) {
                title = "店铺"
                iconRes = R.mipmap.ic_tabbar_mine_n
                iconSelRes = R.mipmap.ic_tabbar_mine_p
                selectColorRes = R.color.live_colorPrimary
                colorRes = R.color.color_AEACAC
                fragment = MineFragment()
            }
        )

        model.bottomNavLayout = requireView().findViewById(R.id.bottomNavLayout)
        // requireParentFragment throws unless this fragment is nested in another fragment. The
        // adapter works with that parent's fragment manager and this fragment's lifecycle.
        requireView().findViewById<FastBottomTabLayout>(R.id.bottomNavLayout).setBottomTabAdapter(
            adapter = BottomTabAdapter(requireParentFragment().requireFragmentManager(), tabs),
            contentLayout = requireView().findViewById<FrameLayout>(R.id.container),
            lifecycle = lifecycle
        )

        // With four tabs, size - 1 is 3, so the MineFragment tab starts selected.
        requireView().findViewById<FastBottomTabLayout>(R.id.bottomNavLayout)
            .setCurrentPosition(tabs.size - 1)

    }
}

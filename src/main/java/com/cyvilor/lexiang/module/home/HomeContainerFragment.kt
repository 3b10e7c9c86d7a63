/*
 * Builds the home tab. It places a search bar under the status bar, a message-dot indicator, a
 * daily sign-in link and a login prompt, with a ViewPager2 of category pages whose tabs are named
 * from HomeContainerModel. lazyLoad asks the model for categories and message status. The
 * categoriesCount LiveData refreshes the pager, and the messageStatus observable shows or hides
 * the dot. The login prompt is set once at start and again on every login_finish or login_out
 * broadcast. initView installs the adapter before subscribeOnUI registers observers, so the first
 * category update has an adapter to refresh.
 */
package com.cyvilor.lexiang.module.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeLogin
import com.cyvilor.lexiang.utilities.routeMessage
import com.cyvilor.lexiang.utilities.routeSearch
import io.github.evnevan.android.core.AbstractFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.widget.TextViewPlus

class HomeContainerFragment : AbstractFragment<ViewDataBinding>() {

    private val model: HomeContainerModel by lazy {
        // Created on first access through the library factory, which receives the context and this
        // fragment.
        ViewModelProviders.of(this, LifecycleViewModelFactory(requireContext(), this))[HomeContainerModel::class.java]
    }

    companion object {
        fun newInstance(): HomeContainerFragment {
            return HomeContainerFragment()
        }
    }

    private val tvSearch by FindViewById<View>(R.id.tvSearch)
    private val ivMessage by FindViewById<View>(R.id.tvMessage)
    private val tabLayout by FindViewById<TabLayout>(R.id.tab)
    private val viewPager by FindViewById<ViewPager2>(R.id.viewPager)
    private val tvMessageStatue by FindViewById<TextView>(R.id.tvMessageStatue)
    private val txt_hint by FindViewById<TextView>(R.id.txt_hint)
    private val tvSign by FindViewById<TextViewPlus>(R.id.tvSign)

    /**
     * Layout inflated for this fragment and handed to the base class through getResId.
     */
    private val resId = R.layout.fragment_home

    override fun getResId(): Int = resId

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView()
        initOnClickListener()
        subscribeOnUI()
        // 注册广播，登录成功与退出登录
        val rxBroadcast = RxBroadcast(this)
        val loginData = arrayOf("login_finish", "login_out")
        rxBroadcast.register(*loginData).subscribe {
            showHomeLogin()
        }
        // Also sets the prompt right away, because no broadcast may arrive before the first
        // display.
        showHomeLogin()
    }

    private fun subscribeOnUI() {
        model.categoriesCount.observe(this, Observer {
            // The adapter reads model.categories live, so a count change only needs a full
            // refresh.
            viewPager.adapter?.notifyDataSetChanged()

            // The limit equals the category count, so every category page stays alive off screen;
            // with 6 categories the limit is 6.
            viewPager.offscreenPageLimit = model.categories.size
        })
        // 修改消息状态
        model.messageModel.messageStatus.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A true status shows the unread dot; false removes it from the layout with GONE.
                if (model.messageModel.messageStatus.get()) {
                    tvMessageStatue.visibility = View.VISIBLE
                } else {
                    tvMessageStatue.visibility = View.GONE
                }
            }
        })
    }

    private fun initView() {
        tvSearch.layoutParams = (tvSearch.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the search bar down by the status bar height so it is not drawn under the
            // status bar.
            topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
        }
        setStatusTextColor(false)
        // 多种文字和颜色拼接
        txt_hint.text = SpanUtils(Fast4Android.CONTEXT)
                .append("复制商品标题，").setFontSize(sp(12).toInt()).setBold()
                .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                .append("搜隐藏优惠券，").setFontSize(sp(12).toInt()).setBold()
                .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
                .append("拿红包").setFontSize(sp(12).toInt()).setBold()
                .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                .create()

        viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = model.categories.size

            override fun createFragment(position: Int): Fragment {
                // Page 0 is always the featured page and ignores its category entry; any other
                // position opens an item page for that category's id as an Int, for example
                // position 2 uses categories[2].id.
                return if (position == 0) {
                    HomeFeaturedFragment()
                } else HomeContainerItemFragment.newInstance(model.categories[position].id.toInt())
            }
        }

        // Names each tab from the same categories list the adapter uses, so tabs and pages line up
        // by position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = model.categories[position].name
        }.attach()
    }

    /**
     * 是否显示登录按钮
     */
    private fun showHomeLogin(){
        if (isLogin()) {
            // INVISIBLE keeps the prompt's space in the layout while hiding it when logged in.
            requireView().findViewById<ConstraintLayout>(R.id.conIsLogin).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.conIsLogin).visibility = View.VISIBLE
        }
    }

    private fun initOnClickListener() {
        tvSearch.setOnClickListener {
            // Logs a MobclickAgent analytics event before opening search.
            MobclickAgent.onEvent(Fast4Android.CONTEXT, "event1")
            routeSearch()
        }
        ivMessage.setOnClickListener {
            // Opens messages only when isLoginAndRouteLogin returns true.
            if (isLoginAndRouteLogin()) {
                routeMessage()
            }
        }
        tvSign.setOnClickListener {
            // Opens the daily sign-in H5 page with its title and address.
            routeH5("每日签到", "http://app.example//xmfh5/user_checkin")
        }
        requireView().findViewById<TextView>(R.id.tvHomeLogin).setOnClickListener {
            routeLogin()
        }
    }

    override fun lazyLoad(container: View?) {
        // Loads the tab categories and the unread status; their results reach the UI through the
        // observers set up in subscribeOnUI.
        model.requestAllCategoryList()
        model.requestMessageStatus()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, it resets the status bar text color and refreshes
        // the unread status.
        if(!hidden) {
            setStatusTextColor(false)
            model.requestMessageStatus()
        }
    }
}

package com.cyvilor.cmlive.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.bean.MineFuncationBean
import com.cyvilor.cmlive.common.bean.MineMessageBean
import com.cyvilor.cmlive.common.bean.MiniProfileBean
import com.cyvilor.cmlive.common.bean.OrderCountBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.databinding.LiveFragmentMineBinding
import com.cyvilor.cmlive.databinding.LiveFragmentMineBindingImpl
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.Toaster
import io.reactivex.Single
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * The shop home ("店铺"): shop logo, name, category and audit state, today's figures (self-operated
 * sales and commission from miniProfile), order counts by state, and the entries to the live,
 * goods, asset, marketing, short-video and settings screens. The settings' 退出登录 signs out here.
 *
 * Every figure is fetched again each time the page comes back into view. Shown inside the lexiang
 * personal centre it gets a back arrow that runs the [newInstance] callback; as the merchant app's
 * own tab it has none.
 */
class MineFragment : AbstractFragment<LiveFragmentMineBinding>() {

    /** Runs when the back arrow is tapped; null hides the arrow. */
    private var onBack: (() -> Unit)? = null

    private val service by lazy { RetrofitHelper.getApiService() }

    private val orderAdapter = FunctionAdapter { position -> openOrders(ORDER_TABS[position]) }

    private val liveAdapter = FunctionAdapter { position -> onLiveFunction(position) }

    private val shopAdapter = FunctionAdapter { position -> onShopFunction(position) }

    private lateinit var binding: LiveFragmentMineBinding

    override fun resId(): Int = R.layout.live_fragment_mine

    override fun initVariables(savedInstanceState: Bundle?) {
        // The binding the base class made from the app's binder mapper, else one made here
        // directly on the inflated view.
        binding = DataBindingUtil.getBinding(requireView())
            ?: LiveFragmentMineBindingImpl(null, requireView())

        binding.imageView.visibility = if (onBack == null) View.GONE else View.VISIBLE
        binding.imageView.setOnClickListener { onBack?.invoke() }

        binding.tvShopName.text = UserRepository.getInstance().user?.shopName ?: ""
        val openSettings = View.OnClickListener { openActivity(MINE_ACTIVITY, MINE_ACTION_KEY, ACTION_MINE_SETTING) }
        binding.viewInfo.setOnClickListener(openSettings)
        binding.ivArrow.setOnClickListener(openSettings)
        binding.ivIcon.setOnClickListener(openSettings)
        binding.openShop.text = "店铺设置"
        binding.openShop.setOnClickListener(openSettings)

        binding.tvProprietarySalesInfo.text = "今日自营销售额(元)"
        binding.tvCommissionIncomeInfo.text = "今日分佣收益(元)"
        binding.tvProprietarySales.text = "0.00"
        binding.tvCommissionIncome.text = "0.00"

        binding.tvMyOrder.text = "我的订单"
        binding.tvOrderArrow.text = "全部订单 >"
        binding.tvOrderArrow.setOnClickListener { openOrders(0) }

        binding.tvStateTitle.text = "认证状态"
        binding.tvAuth.text = "去认证"
        binding.tvAuth.visibility = View.GONE
        binding.tvAuth.setOnClickListener {
            WebviewActivity.enterActivity(requireContext(), CmConstant.REGISTER_URL, "注册")
        }

        binding.rlOrder.layoutManager = GridLayoutManager(requireContext(), ORDER_TABS.size)
        binding.rlOrder.adapter = orderAdapter
        orderAdapter.items = listOf(
            MineFuncationBean(R.mipmap.ic_order_wait_send, title = "待发货"),
            MineFuncationBean(R.mipmap.ic_order_wait_receipt, title = "待收货"),
            MineFuncationBean(R.mipmap.ic_order_wait_pay, title = "退款中"),
            MineFuncationBean(R.mipmap.ic_order_finish, title = "已完成")
        )

        binding.rlLive.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rlLive.adapter = liveAdapter
        liveAdapter.items = LIVE_FUNCTIONS.map { MineFuncationBean(title = it) }

        binding.rlShop.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rlShop.adapter = shopAdapter
        shopAdapter.items = SHOP_FUNCTIONS.map { MineFuncationBean(title = it) }

        // 退出登录 in the settings closes them and posts "exit": the merchant is signed out here.
        RxBus.getInstance().toObservable(MineMessageBean::class.java)
            .filter { it.type == "exit" }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { logout() }
    }

    override fun onResume() {
        super.onResume()
        if (view != null) refresh()
    }

    /** Fetches the shop, today's figures and the order counts. */
    private fun refresh() {
        request(service.shopInfo()) { showShop(it) }
        request(service.miniProfile()) { showProfile(it) }
        request(service.orderCount()) { showOrderCount(it) }
    }

    private fun <T> request(single: Single<com.cyvilor.cmlive.common.bean.BaseResponse<T>>, onData: (T) -> Unit) {
        single.ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(AndroidSubscriber<T> {
                onSuccess = { if (view != null) onData(it) }
                // A failed figure keeps what is shown; mapData already reports server errors.
                onError = { }
            })
    }

    private fun showShop(info: ShopInfo) {
        val shop = info.shopInfo
        // The gate of every shop feature (AuthDialogUtil) reads this status.
        UserRepository.getInstance().progressStatus = shop.progressStatus
        // The user the personal centre stores has no shop name or logo; the promotion code shows them.
        UserRepository.getInstance().user?.let {
            it.shopName = shop.shopName
            it.shop_logo = shop.logoUrl
            UserRepository.getInstance().user = it
        }
        if (shop.shopName.isNotEmpty()) binding.tvShopName.text = shop.shopName
        binding.tvInfo.text = shop.categoryName
        binding.tvState.text = shop.progressStatusText
        binding.tvAuth.visibility = if (shop.progressStatus == 1) View.GONE else View.VISIBLE
        Glide.with(this)
            .load(shop.logoUrl)
            .circleCrop()
            .placeholder(R.mipmap.ic_headpic_n)
            .error(R.mipmap.ic_headpic_n)
            .into(binding.ivIcon)
    }

    private fun showProfile(profile: MiniProfileBean) {
        binding.tvProprietarySales.text = profile.todZyAmount.ifEmpty { "0.00" }
        binding.tvCommissionIncome.text = profile.todShareAmount.ifEmpty { "0.00" }
    }

    private fun showOrderCount(count: OrderCountBean) {
        val numbers = listOf(count.notSendCount, count.notReceiveCount, count.refundingCount, null)
        orderAdapter.items.forEachIndexed { i, item -> item.number = numbers[i]?.takeIf { it != "0" } ?: "" }
        orderAdapter.notifyDataSetChanged()
    }

    private fun onLiveFunction(position: Int) {
        if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) return
        when (position) {
            0 -> openActivity(LIVE_START_ACTIVITY)
            1 -> openActivity(ADD_ANNOUNCE_ACTIVITY)
            else -> openActivity(LIVE_HISTORY_ACTIVITY)
        }
    }

    private fun onShopFunction(position: Int) {
        when (position) {
            0 -> {
                if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) return
                openActivity(GOODS_ACTIVITY, GOODS_ACTION_KEY, ACTION_GOODS_MANAGE)
            }
            1 -> openActivity(ASSET_ACTIVITY)
            2 -> {
                if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) return
                openActivity(MARKETING_ACTIVITY)
            }
            3 -> openActivity(SHORT_VIDEO_ACTIVITY)
            else -> openActivity(MINE_ACTIVITY, MINE_ACTION_KEY, ACTION_MINE_SETTING)
        }
    }

    /** Signs out as the settings' performLogout does: the server ends the token, the session goes, login opens. */
    private fun logout() {
        service.requestLogout().ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
            CmApplication.getInstance().logoutCallback()
            Toaster.s("退出成功")
            startActivity(Intent().setClassName(requireContext(), LOGIN_ACTIVITY)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }, { Toaster.s("退出失败") })
    }

    /** Opens the merchant orders on tab [index] (0 all, 1 to send, 2 to receive, 3 refunding, 4 done). */
    private fun openOrders(index: Int) {
        openActivity(ORDER_ACTIVITY, ORDER_INDEX_KEY, index)
    }

    /**
     * Starts a merchant screen by class name, so this page does not tie itself to every screen it
     * opens; [key] with [value] is the screen's int extra, if any.
     */
    private fun openActivity(className: String, key: String? = null, value: Int = 0) {
        val intent = Intent().setClassName(requireContext(), className)
        if (key != null) intent.putExtra(key, value)
        startActivity(intent)
    }

    /** A grid of [MineFuncationBean]: icon, optional count, title; a tap reports the position. */
    private class FunctionAdapter(
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<FunctionAdapter.Holder>() {

        var items: List<MineFuncationBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById(R.id.ivIcon)
            val number: TextView = view.findViewById(R.id.tvNumber)
            val title: TextView = view.findViewById(R.id.tvTitle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.cmlive_item_mine_function, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.icon.setImageResource(item.icon)
            holder.title.text = item.title
            holder.number.text = item.number
            holder.number.visibility = if (item.number.isEmpty()) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        /** Order list tab of each order grid cell (OrderFragment's "current" extra). */
        private val ORDER_TABS = intArrayOf(1, 2, 3, 4)

        private val LIVE_FUNCTIONS = listOf("开始直播", "直播预告", "直播记录")

        private val SHOP_FUNCTIONS = listOf("商品管理", "资产管理", "营销工具", "短视频", "店铺设置")

        private const val ORDER_INDEX_KEY = "current"
        private const val MINE_ACTION_KEY = "action"
        private const val ACTION_MINE_SETTING = 0x1001
        private const val GOODS_ACTION_KEY = "action"
        private const val ACTION_GOODS_MANAGE = 0x1001

        private const val ORDER_ACTIVITY = "com.cyvilor.cmlive.ui.order.OrderActivity"
        private const val MINE_ACTIVITY = "com.cyvilor.cmlive.ui.mine.MineActivity"
        private const val GOODS_ACTIVITY = "com.cyvilor.cmlive.ui.goods.GoodsActivity"
        private const val ASSET_ACTIVITY = "com.cyvilor.cmlive.ui.asset.AssetManageActivity"
        private const val MARKETING_ACTIVITY = "com.cyvilor.cmlive.ui.marketing.MarketingActivity"
        private const val SHORT_VIDEO_ACTIVITY = "com.cyvilor.cmlive.ui.shortvideo.ShortVideoActivity"
        private const val LIVE_START_ACTIVITY = "com.cyvilor.cmlive.ui.live.LiveStartActivity"
        private const val ADD_ANNOUNCE_ACTIVITY = "com.cyvilor.cmlive.live.activity.AddAnnounceActivity"
        private const val LIVE_HISTORY_ACTIVITY = "com.cyvilor.cmlive.ui.live.LiveHistoryActivity"
        private const val LOGIN_ACTIVITY = "com.cyvilor.cmlive.ui.login.LoginActivity"

        /** The shop home inside another page: [onBack] runs when its back arrow is tapped. */
        @JvmStatic
        fun newInstance(onBack: () -> Unit): MineFragment = MineFragment().apply {
            this.onBack = onBack
        }
    }
}

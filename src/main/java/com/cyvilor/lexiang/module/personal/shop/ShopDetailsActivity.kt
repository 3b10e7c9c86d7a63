/*
 * Shows a shop's name, id and bind date in three setting rows, with the data loaded through an
 * AgentModel. initView passes the title bar to UserRoleHelper.handleRole and subscribes to the
 * model's shopInfo so that a successful result fills the rows. It then gives the model a
 * page-state view and a state wrapper before calling reload. The same reload also runs when a
 * refresh is requested from the page-state view, as wired through UserRoleHelper.handle.
 */
package com.cyvilor.lexiang.module.personal.shop

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.AgentModel
import com.cyvilor.lexiang.utilities.UserRoleHelper
import com.cyvilor.lexiang.widget.UISettingView
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.PageState

class ShopDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val titleBar by FindViewById<UITitleBar>(
        R.id.titleBar
    )
    internal val setShopName: UISettingView by FindViewById(R.id.setShopName)
    internal val setShopId: UISettingView by FindViewById(R.id.setShopId)
    internal val setShopBindDate: UISettingView by FindViewById(R.id.setShopBindDate)
    private val pageStateLayout: PageStateLayout by FindViewById(R.id.mPageStateLayout)

    val model: AgentModel by lazy(
        AgentModelInitializer(this)
    )

    override fun getResId(): Int {
        return R.layout.activity_shop_details
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        UserRoleHelper.handleRole(titleBar)
        setStateTextColor(true)

        setShopBindDate.isLastSettingItem = false
        setShopId.isLastSettingItem = false
        setShopName.isLastSettingItem = false

        // The subscription is made before the first reload so that the result of that load already
        // finds an observer.
        subscribeOnUI()

        model.pageStateLayout = pageStateLayout
        // The wrapper starts in LOADING and is kept on the model, and the let below wires the
        // refresh handler only when that property is non-null.
        model.loadState = io.github.evnevan.android.databinding.PageStateObservable(pageStateLayout, PageState.LOADING)

        model.loadState?.let {
            UserRoleHelper.handle(pageStateLayout, it, object : UserRoleHelper.LoadStateListener {
                override fun onRefresh(view: View) {
                    model.reload()
                }
            })
        }

        model.reload()
    }

    private fun subscribeOnUI() {

        model.shopInfo.a(object : ModelEventObserver<ShopInfo>(this) {
            override fun onRequestSuccess(model: ShopInfo?) {
                // A null result leaves the rows unchanged; shopId is turned into text with
                // toString, while the other two fields are passed as they are.
                model?.let {
                    setShopName.setRightContentText(it.shopInfo.shopName)
                    setShopId.setRightContentText(it.shopInfo.shopId.toString())
                    setShopBindDate.setRightContentText(it.shopInfo.shopCreatedAt)
                }
            }
        })
    }
}

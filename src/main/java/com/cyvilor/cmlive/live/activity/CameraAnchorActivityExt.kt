/*
 * Extension functions on CameraAnchorActivity, each of which inflates a layout and shows it as a
 * full-width bottom CircleDialog through supportFragmentManager, then wires its views to adapters
 * or click handlers. The bulletin-board functions form a chain that shares the activity's
 * bulletinBoardBean. showBulletinBoard sets the style type. showBulletinBoardChoose stores title,
 * content and a screenshot bitmap. showBulletinBoardDrag shows that bitmap and stores layoutRect
 * before saveNotice, and showBulletinBoardEdit re-enters those steps or calls removeNotice. List
 * dialogs pass the same data list as two adapter arguments, and results go back through caller
 * callbacks. Exceptions inside the try blocks are only printed, so the caller gets no dialog and
 * no error.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.ext.screenShot
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.Toaster
import kotlinx.android.synthetic.main.camera_dialog_audience.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board_choose.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board_drag.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board_edit.view.*
import kotlinx.android.synthetic.main.camera_dialog_coupons.view.*
import kotlinx.android.synthetic.main.camera_dialog_empty.view.*
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.*
import kotlinx.android.synthetic.main.camera_dialog_livefunction.view.*
import kotlinx.android.synthetic.main.camera_dialog_livegoods.view.*
import kotlinx.android.synthetic.main.camera_dialog_livegoodsfunction.view.*
import kotlinx.android.synthetic.main.camera_dialog_open_first.view.*
import kotlinx.android.synthetic.main.camera_dialog_shopping_talent.view.*
// 多个布局共用的 id，指向同一类型的同一 id
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.llEmpty
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.recyclerView
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.tvRight

/**
 * 观看列表
 */
fun CameraAnchorActivity.showAudience(data: MutableList<LiveUserBeanItem>) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_audience, null)
        CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
        // The dialog is already shown here, but the inflated view is the same object handed to
        // setBodyView, so binding the list afterwards still fills the visible dialog.
        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter =
            AudienceAdapter(this, data, this, R.layout.layout_item_audience, data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 空白页面
 */
fun CameraAnchorActivity.showEmpty(isDaren: Boolean) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_empty, null)
        // isDaren selects the ranking-specific wording; any other caller gets the generic no-data
        // text.
        view.tvNodata.text = if (isDaren) "目前暂无达人购买，暂无榜单哦～" else "目前暂无数据哦～"
        CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 公告板
 */
fun CameraAnchorActivity.showBulletinBoard() {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board, null)
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
        // The three tiles map to types 1, 2 and 3, which the when block in showBulletinBoardChoose
        // turns into a background and a colour. The next dialog is opened before this one is
        // dismissed.
        view.view1.setOnClickListener {
            bulletinBoardBean.type = 1
            showBulletinBoardChoose()
            dialog.dismissAllowingStateLoss()
        }
        view.view2.setOnClickListener {
            bulletinBoardBean.type = 2
            showBulletinBoardChoose()
            dialog.dismissAllowingStateLoss()
        }
        view.view3.setOnClickListener {
            bulletinBoardBean.type = 3
            showBulletinBoardChoose()
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 输入公告
 */
fun CameraAnchorActivity.showBulletinBoardChoose(isContinue: Boolean = false) {
    // Runs in one of two modes. With isContinue false the user edits and taps next to go on to the
    // drag step. With isContinue true there is no input: after a short delay it captures the
    // styled content and calls showBulletinBoardView instead of showBulletinBoardDrag.
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board_choose, null)
        // Prefilling from the bean keeps earlier text when the user comes back from the drag or
        // edit screens.
        if (bulletinBoardBean.title.isNotEmpty()) {
            view.etChooseTitle.setText(bulletinBoardBean.title)
        }
        if (bulletinBoardBean.content.isNotEmpty()) {
            view.etChooseContent.setText(bulletinBoardBean.content)
        }
        // For example, type 3 gives ic_style_three_n, color_E85A65 and the title hint 个人资料信息. A
        // type outside 1 to 3 leaves the layout's own background and colours.
        when (bulletinBoardBean.type) {
            1 -> {
                setStyle(
                    view,
                    R.mipmap.ic_style_one_n,
                    R.color.color_5671FC,
                    "主题文字内容",
                    "文字内容"
                )
            }
            2 -> {
                setStyle(
                    view,
                    R.mipmap.ic_style_two_n,
                    R.color.color_C856FC,
                    "主题文字内容",
                    "文字内容"
                )
            }
            3 -> {
                setStyle(
                    view,
                    R.mipmap.ic_style_three_n,
                    R.color.color_E85A65,
                    "个人资料信息",
                    "文字内容"
                )
            }
        }
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
        // In continue mode no listeners are set, so the next and cancel buttons do nothing during
        // the delay.
        if (isContinue) {
            // The 200 ms delay lets the newly shown dialog lay out clChooseContent before
            // screenShot captures it as the bitmap.
            view.postDelayed({
                bulletinBoardBean.bitmap = view.clChooseContent.screenShot()
                showBulletinBoardView()
                dialog.dismissAllowingStateLoss()
            }, 200)
        } else {
            // Both fields are trimmed, so input of only spaces counts as empty. In that case a
            // toast is shown and the dialog stays open.
            view.tvChooseNext.setOnClickListener {
                val title = view.etChooseTitle.text.toString().trim()
                val content = view.etChooseContent.text.toString().trim()
                if (title.isEmpty()) {
                    Toaster.s("请输入公告标题")
                    return@setOnClickListener
                }
                if (content.isEmpty()) {
                    Toaster.s("请输入公告内容")
                    return@setOnClickListener
                }
                view.etChooseTitle.clearFocus()
                view.etChooseContent.clearFocus()
                // Title and content are saved before the capture, so returning here from the drag
                // step prefills them. The bitmap is what showBulletinBoardDrag displays.
                bulletinBoardBean.title = title
                bulletinBoardBean.content = content
                bulletinBoardBean.bitmap = view.clChooseContent.screenShot()
                showBulletinBoardDrag()
                dialog.dismissAllowingStateLoss()
            }
            view.tvChooseCancle.setOnClickListener {
                dialog.dismissAllowingStateLoss()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Applies one colour to both text and hint of the two fields. A stored bean value is set as text;
 * otherwise the given string becomes the hint.
 */
private fun CameraAnchorActivity.setStyle(
    view: View,
    bg: Int,
    color: Int,
    title: String,
    content: String
) {
    view.clChooseContent.setBackgroundResource(bg)
    // ContextCompat.getColor turns the colour resource id into a colour int. setTextColor expects
    // the int, not the id.
    view.etChooseContent.setTextColor(ContextCompat.getColor(this, color))
    view.etChooseTitle.setTextColor(ContextCompat.getColor(this, color))
    view.etChooseContent.setHintTextColor(ContextCompat.getColor(this, color))
    view.etChooseTitle.setHintTextColor(ContextCompat.getColor(this, color))
    if (bulletinBoardBean.title.isNotEmpty()) {
        view.etChooseTitle.setText(bulletinBoardBean.title)
    } else {
        view.etChooseTitle.hint = title
    }
    if (bulletinBoardBean.content.isNotEmpty()) {
        view.etChooseContent.setText(bulletinBoardBean.content)
    } else {
        view.etChooseContent.hint = content
    }
}


/**
 * 拖动公告位置
 */
fun CameraAnchorActivity.showBulletinBoardDrag() {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board_drag, null)
        // With no stored bitmap, ivDrag keeps whatever image the layout gives it.
        val bitmap = bulletinBoardBean.bitmap
        if (bitmap != null) {
            view.ivDrag.setImageBitmap(bitmap)
        }
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
        // Back reopens the choose step in edit mode, prefilled from bulletinBoardBean.
        view.tvDragBack.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            showBulletinBoardChoose()
        }
        view.tvDragFinish.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            // The position is read from ivDrag after the user has moved it. It is stored on the
            // bean before saveNotice runs.
            bulletinBoardBean.layoutRect = view.ivDrag.layoutRect
            saveNotice()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 编辑模板
 */
fun CameraAnchorActivity.showBulletinBoardEdit() {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board_edit, null)
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)

        // Edit and move reuse the choose and drag screens, which read the title, content and
        // bitmap already held in bulletinBoardBean.
        view.tvEdit.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            showBulletinBoardChoose()
        }

        view.tvEditMove.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            showBulletinBoardDrag()
        }

        // removeNotice runs before this dialog is dismissed.
        view.tvEditDelete.setOnClickListener {
            removeNotice()
            dialog.dismissAllowingStateLoss()
        }

        view.tvCancle.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 商品库
 */
fun CameraAnchorActivity.showProducts(
    data: ArrayList<LiveProductsBean>,
    callBack: (data: LiveProductsBean, adater: RecyclerView.Adapter<RecyclerView.ViewHolder>, type: String) -> Unit
) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_livegoods, null)
        // The count is shown even for an empty list, as 全部商品 0个.
        view.tvGoodsNum.text = "全部商品 ${data.size}个"
        CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setMaxHeight(0.62f)
            .setWidth(1f)
            .show(supportFragmentManager)
        // With no products only the placeholder shows. No adapter or tvAdd listener is set, so the
        // add button has no action.
        if (data.isEmpty()) {
            view.llLiveGoodsEmpty.visibility = View.VISIBLE
            view.recyclerViewLiveGoods.visibility = View.GONE
        } else {
            view.recyclerViewLiveGoods.layoutManager = LinearLayoutManager(this)
            // The cast matches the callback to the adapter parameter type ProductAdapter takes.
            // Function types are erased at runtime, so the cast performs no check.
            view.recyclerViewLiveGoods.adapter = ProductAdapter(
                this,
                callBack as (LiveProductsBean, RecyclerView.Adapter<*>, String) -> Unit,
                view,
                data,
                this,
                R.layout.layout_item_dialog_livegoods,
                data
            )
            // Add hands the caller a new empty LiveProductsBean, the tag "add" and the current
            // adapter so it can update the list. This dialog stays open.
            view.tvAdd.setOnClickListener {
                val liveProductsBean = LiveProductsBean()
                val adater = view.recyclerViewLiveGoods.adapter!!
                callBack.invoke(liveProductsBean, adater, "add")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 本场商品列表
 */
fun CameraAnchorActivity.showLiveGoods(
    data: ArrayList<LiveGoodsBean>,
    callBack: (data: LiveGoodsBean?, adater: RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Unit
) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_livegoods, null)
        // Reuses the product-library layout and relabels its add button as a back button.
        view.tvLiveGoodsCenterTitle.text = "全部商品"
        view.tvGoodsNum.text = "全部商品 ${data.size}个"
        view.tvAdd.text = "返回"
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setMaxHeight(0.62f)
            .setWidth(1f)
            .show(supportFragmentManager)
        // Back passes a null item, which is why this callback's item is nullable. LiveGoodsAdapter
        // receives the same callback cast to a non-null item type.
        view.tvAdd.setOnClickListener {
            val adater = view.recyclerViewLiveGoods.adapter!!
            callBack.invoke(null, adater)
            dialog.dismissAllowingStateLoss()
        }
        // There is no empty-state switch here; the list is bound even when data is empty.
        view.recyclerViewLiveGoods.layoutManager = LinearLayoutManager(this)
        view.recyclerViewLiveGoods.adapter = LiveGoodsAdapter(
            this,
            data,
            callBack as (LiveGoodsBean, RecyclerView.Adapter<*>) -> Unit,
            view,
            this,
            R.layout.layout_item_dialog_livegoods,
            data
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 本场商品选项
 */
fun CameraAnchorActivity.showGoodsFunction(onClickListener: View.OnClickListener) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_livegoodsfunction, null)
        // Max height 0.2 limits the sheet to a fifth of the screen height.
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .setMaxHeight(0.2f)
            .show(supportFragmentManager)
        // Each option dismisses first and then forwards the clicked view, so one listener can tell
        // the options apart by view. Cancel only dismisses.
        view.tvLiveSettop.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.tvLiveSettop)
        }
        view.tvLiveClear.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.tvLiveClear)
        }
        view.tvLiveFunctionCancle.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 底部功能选项
 */
fun CameraAnchorActivity.showFunction(onClickListener: View.OnClickListener) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_livefunction, null)
        val dialog = CircleDialog.Builder()
                .configDialog { it.gravity = Gravity.BOTTOM }
                .setBodyView(view, null)
                .setWidth(1f)
                .show(supportFragmentManager)
        // The same dismiss-then-forward pattern applies to all five tool and activity buttons.
        view.ivTools1.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivTools1)
        }
        view.ivTools2.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivTools2)
        }
        view.ivTools3.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivTools3)
        }
        view.ivActivity1.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivActivity1)
        }
        view.ivActivity2.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivActivity2)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 首次进入
 */
fun CameraAnchorActivity.showOpenFirst(isInvite: Boolean = true, callback: () -> Unit) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_open_first, null)
        // isInvite true keeps the layout's own texts. False switches the image and all texts to
        // the shopping-ranking intro.
        if (!isInvite) {
            view.ivTop.setImageResource(R.mipmap.ic_tittle_shopping)
            view.tvTitle1.text = "以榜单形式展示邀请人数"
            view.tvInfo1.text = "在直播界面展示观众邀请他人进入直播间的人数"
            view.tvTitle2.text = "奖励促进购买转换率"
            view.tvInfo2.text = "针对一定名次予以奖励促进观众直播购买转化率"
            view.tvGo.text = "开启榜单"
        }
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
        // callback runs only from tvGo; closing the dialog any other way does not invoke it.
        view.tvGo.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            callback.invoke()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 购物达人排行榜
 */
fun CameraAnchorActivity.showShoppingTalent(item: OrderRankingBean, coloseCallback: () -> Unit) {
    // This read is outside the try block, unlike the rest of the body.
    val data = item.orderRanking
    try {
        val view = View.inflate(this, R.layout.camera_dialog_shopping_talent, null)
        // Both null and empty show the placeholder; the adapter below is still attached.
        if (data.isNullOrEmpty()) {
            view.llShoppingEmpty.visibility = View.VISIBLE
            view.recyclerView.visibility = View.GONE
        } else {
            view.llShoppingEmpty.visibility = View.GONE
            view.recyclerView.visibility = View.VISIBLE
        }
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .setMaxHeight(0.56f)
            .show(supportFragmentManager)
        // The close callback runs before the dialog is dismissed.
        view.tvRight.setOnClickListener {
            coloseCallback.invoke()
            dialog.dismissAllowingStateLoss()
        }
        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter = ShoppingTalentAdapter(
            this,
            data,
            this,
            R.layout.layout_item_dialog_shoppingtalent,
            data.toMutableList()
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 邀请达人排行榜
 */
fun CameraAnchorActivity.showInvitationPowerList(
    item: InviteRankingBean,
    coloseCallback: () -> Unit
) {
    try {
        val data = item.inviteeData
        val view = View.inflate(this, R.layout.camera_dialog_invitationpower, null)
        if (data.isNullOrEmpty()) {
            view.llEmpty.visibility = View.VISIBLE
            view.recyclerView.visibility = View.GONE
        } else {
            view.llEmpty.visibility = View.GONE
            view.recyclerView.visibility = View.VISIBLE
        }
        // Both figures come from inviteeCount. For example, 5 gives 5人参与，总邀请5人.
        view.tvNum.text = "${item.inviteeCount}人参与，总邀请${item.inviteeCount}人"
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .setMaxHeight(0.56f)
            .show(supportFragmentManager)
        view.tvRight.setOnClickListener {
            coloseCallback.invoke()
            dialog.dismissAllowingStateLoss()
        }
        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter = InvitationPowerListAdapter(
            this,
            data,
            this,
            R.layout.layout_item_dialog_invitationpower,
            data
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 优惠券
 */
fun CameraAnchorActivity.showCoupons(data: MutableList<TicketListBean>, block: (ids: String) -> Unit) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_coupons, null)
        val dialog = CircleDialog.Builder()
            .configDialog { it.gravity = Gravity.BOTTOM }
            .setBodyView(view, null)
            .setWidth(1f)
            .show(supportFragmentManager)
        // With no coupons the confirm button is hidden, so block cannot be called from this
        // dialog.
        if (data.isEmpty()) {
            view.tvCouponAdd.visibility = View.GONE
            view.llEmpty.visibility = View.VISIBLE
        } else {
            view.tvCouponAdd.visibility = View.VISIBLE
            view.llEmpty.visibility = View.GONE
        }
        view.tvCouponAdd.setOnClickListener {
            // 选中且尚未关联的券，逗号拼接
            val ids = StringBuilder()
            // The ids come from each ticket's isChecked and haveRelated values at the moment of
            // the tap. Example: ids 3 (checked, haveRelated 0), 7 (checked, haveRelated 1) and 9
            // (checked, haveRelated 0) give "3,9".
            data.filter { it.isChecked && it.haveRelated != 1 }.map { it.ticketId }.forEach {
                if (ids.isEmpty()) {
                    ids.append(it)
                } else {
                    ids.append(",$it")
                }
            }
            // When no ticket qualifies, block still receives an empty string, and the dialog
            // closes either way.
            block.invoke(ids.toString())
            dialog.dismissAllowingStateLoss()
        }
        view.couponRecyclerView.layoutManager = LinearLayoutManager(this)
        view.couponRecyclerView.adapter =
            CouponAdapter(this, data, this, R.layout.layout_item_dialog_coupons, data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/*
 * Loads a product's share details through ShareGoodModel and binds them to this screen: a
 * horizontal picture list, the share template text, the comment text and a row of share buttons.
 * initVariables sets up the page state layout and both lists, then subscribeOnUI attaches click
 * listeners and observable callbacks before the first request is sent. That way values the
 * response writes into the model's observables reach the views. Each callback added to a model
 * observable also stores a matching removal lambda in callbackRemovals, and onDestroy runs all of
 * them.
 */
package com.cyvilor.lexiang.module.detail

import android.graphics.Rect
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.common.share.ShareGoodDetailPlatformUI
import com.cyvilor.lexiang.module.common.ui.ShareGoodLoadingDialog
import com.cyvilor.lexiang.utilities.AppStateTracker
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.routeScrollImageView
import com.cyvilor.lexiang.widget.CompatScrollTextView
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.databinding.OnListChangedCallbackAdapter
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.TextViewPlus

/**
 * 分享商品
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class ShareGoodActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  val tvShareTip: TextView by FindViewById(R.id.tvShareTip)
  val tvTemplate: CompatScrollTextView by FindViewById(R.id.tvTemplate)
  val tvSelectedPicCountTip: TextView by FindViewById(R.id.tvSelectedPicCountTip)
  val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)
  val tvCopyComment: TextView by FindViewById(R.id.tvCopyComment)
  val checkBoxTaoBaoPassword: CheckBox by FindViewById(R.id.checkBoxTaoBaoPassword)
  val checkBoxIncome: CheckBox by FindViewById(R.id.checkBoxIncome)
  val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)
  val tvCopy: TextViewPlus by FindViewById(R.id.tvCopy)
  val rvComment: RecyclerView by FindViewById(R.id.rvComment)


  /**
   * Created on first access, which happens at the top of initVariables; ViewModelProviders ties
   * the instance to this activity as its owner.
   */
  val model: ShareGoodModel by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this))
      .get(ShareGoodModel::class.java)
  }

  /**
   * Holds one removal lambda per callback registered on a model observable, because those
   * callbacks capture this activity's views.
   */
  private val callbackRemovals = mutableListOf<() -> Unit>()

  override fun getResId(): Int {
    return R.layout.activity_share_good
  }

  override fun onDestroy() {
    // Removals run before super.onDestroy, and the list is cleared so that a repeated call cannot
    // remove the callbacks twice.
    callbackRemovals.forEach { it() }
    callbackRemovals.clear()
    super.onDestroy()
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // Intent parameters reach the model before anything else here uses it, including the request
    // at the end of this method.
    model.initParams(intent)
    model.initPageStateLayout(pageStateLayout)

    // The refresh action re-requests the detail through the same call as the initial load.
    pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
      model.requestShareGoodDetail()
    }

    tvCopy.visibility = View.GONE

    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        // Converts 10dp to pixels with rounding, for example density 2.75 gives 27.5 + 0.5 = 28px;
        // only right and bottom gaps are set, so the first item has no left offset.
        val dpRatio = resources.displayMetrics.density
        val offset = (10 * dpRatio + 0.5f).toInt()
        outRect.set(0, 0, offset, offset)
      }
    })
    recyclerView.adapter = ShareImageAdapter(
      model.sharePics,
      model.qrIndex
    )
    recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    rvComment.adapter = RvCommentAdapter(
      model.commentInfoList
    )
    // Auto-measure is on and nested scrolling off, so the vertical comment list sizes itself to
    // its rows and does not compete with a parent for scroll gestures.
    val layoutManager =
      LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    layoutManager.isAutoMeasureEnabled = true
    rvComment.isNestedScrollingEnabled = false
    rvComment.layoutManager = layoutManager

    // Callbacks must be attached before the request, otherwise early updates from the response
    // would not reach the views.
    subscribeOnUI()
    tvTemplate.movementMethod = ScrollingMovementMethod.getInstance()
    model.requestShareGoodDetail()
  }

  private fun subscribeOnUI() {
    tvCopyComment.setOnClickListener {
      // Called before the clipboard copy and the jump to WeChat; a null comment is copied as an
      // empty string.
      AppStateTracker.passNextForeground()

      val template: String = model.comment.get() ?: ""
      copyTextToClipboard(template)

      ShareManager.getInstance().openWeChat()
    }

    val listener = View.OnClickListener {
      // Retry from the no-network or error view first switches the page back to LOADING; either
      // view may be null, and the safe call then skips it.
      model.pageStateObservable.pageState = PageState.LOADING
      model.requestShareGoodDetail()
    }
    pageStateLayout.mNoNetwork?.setOnClickListener(listener)
    pageStateLayout.mLoadError?.setOnClickListener(listener)

    tvSelectedPicCountTip.text = "(已选择0张图片)"
    // Recounts the pairs whose Boolean is true, e.g. three pictures with two marked true shows
    // "(已选择2张图片)". Only range changes trigger this, not insertions or removals.
    model.sharePics.addOnListChangedCallback(object : OnListChangedCallbackAdapter<ObservableList<Pair<String, Boolean>>>() {
      override fun onItemRangeChanged(
        ts: ObservableList<Pair<String, Boolean>>,
        positionStart: Int,
        itemCount: Int
      ) {
        super.onItemRangeChanged(ts, positionStart, itemCount)
        val count = model.sharePics.count { (_, bos) -> bos }
        tvSelectedPicCountTip.text = "(已选择${count}张图片)"
      }
    }.also { cb -> callbackRemovals.add { model.sharePics.removeOnListChangedCallback(cb) } })
    model.template.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        tvTemplate.text = model.template.get()
      }
    }.also { cb -> callbackRemovals.add { model.template.removeOnPropertyChangedCallback(cb) } })

    // When both values are present, the password, link and invitation code are appended to the
    // current comment as three new lines. A later commentInfo change appends again onto the
    // already extended text.
    model.commentInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val commentInfo = model.commentInfo.get()
        val comment = model.comment.get()

        if (commentInfo != null && comment != null) {
          val newComment =
            comment + "\n" + commentInfo.taoPassword + "\n" + commentInfo.link + "\n" + commentInfo.invitationCode
          model.comment.set(newComment)
        }
      }
    }.also { cb -> callbackRemovals.add { model.commentInfo.removeOnPropertyChangedCallback(cb) } })


    checkBoxIncome.setOnCheckedChangeListener { _, isChecked ->
      model.isSelectedIncome.set(isChecked)
    }
    // The template is always rebuilt from templateOrigin, so toggling does not stack lines.
    // Checked adds entries 1 and 2 of commentInfoList. With fewer than three entries a toast is
    // shown and the template stays as it was. Unchecked restores templateOrigin.
    model.isSelectedIncome
      .addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
          if (model.isSelectedIncome.get()) {
            if (model.commentInfoList.isNullOrEmpty() || model.commentInfoList.size < 3) {
              ToastUtil.S("数据返回错误")
              return
            }

            model.template.set(
              model.templateOrigin + "\n" + model.commentInfoList[1] + "\n" + model.commentInfoList[2]
            )
          } else {
            model.template.set(model.templateOrigin)
          }
        }
      }.also { cb -> callbackRemovals.add { model.isSelectedIncome.removeOnPropertyChangedCallback(cb) } })

    tvShareTip.setOnClickListener {
      routeScrollImageView(
        "分享教程",
        "file:///android_asset/www/share_tutorial/index.html"
      )
    }

    // One listener serves every share button; it hands the model, this activity, the clicked view
    // and the shared loading dialog to a new ShareGoodDetailPlatformUI.
    val onShareClickListener = View.OnClickListener { v ->
      ShareGoodDetailPlatformUI().withArguments(model)
        .requestPermission(
          this,
          v,
          ShareGoodLoadingDialog.getInstance()
        )
    }

    // These six buttons are looked up directly rather than through delegated fields, and all of
    // them get the same listener.
    arrayOf(
      findViewById<View>(R.id.tvWechatFriend),
      findViewById<View>(R.id.tvWechatFriendGroup),
      findViewById<View>(R.id.tvOneKeySaveBitmap),
      findViewById<View>(R.id.tvWechatCollection),
      findViewById<View>(R.id.tvQQFriend),
      findViewById<View>(R.id.tvQQSpace)
    ).forEach {
      it.setOnClickListener(onShareClickListener)
    }
  }
}

// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout activity_camera_anchor: each finds the view with that id in an Activity.
// Only the properties CameraAnchorActivity (types as in ActivityCameraAnchorBinding where it names the view) uses, typed as it uses them.
package kotlinx.android.synthetic.main.activity_camera_anchor

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Each property here calls findViewById on every read, unlike the Kotlin Android Extensions
 * properties, which in an Activity subclass go through a per-activity view cache after the first
 * lookup.
 */
val Activity.txCloudVideoView: TXCloudVideoView
  get() = findViewById(R.id.txCloudVideoView)

val Activity.llLiveEndContainer: View
  get() = findViewById(R.id.llLiveEndContainer)

val Activity.clLivePreview: ConstraintLayout
  get() = findViewById(R.id.clLivePreview)

val Activity.clLiveMessage: ConstraintLayout
  get() = findViewById(R.id.clLiveMessage)

val Activity.recyclerViewLiveChat: RecyclerView
  get() = findViewById(R.id.recyclerViewLiveChat)

val Activity.recyclerViewFollow: RecyclerView
  get() = findViewById(R.id.recyclerViewFollow)

val Activity.rvUser: RecyclerView
  get() = findViewById(R.id.rvUser)

val Activity.tvUserNum: TextView
  get() = findViewById(R.id.tvUserNum)

val Activity.ivAnchorAvatar: ImageView
  get() = findViewById(R.id.ivAnchorAvatar)

val Activity.ivFanction: ImageView
  get() = findViewById(R.id.ivFanction)

val Activity.ivCoupon: ImageView
  get() = findViewById(R.id.ivCoupon)

val Activity.ivShareIcon: ImageView
  get() = findViewById(R.id.ivShareIcon)

val Activity.ivExitIcon: View
  get() = findViewById(R.id.ivExitIcon)

val Activity.ivFinish: ImageView
  get() = findViewById(R.id.ivFinish)

val Activity.tvShoppingList: TextView
  get() = findViewById(R.id.tvShoppingList)

val Activity.tvInviteRanking: TextView
  get() = findViewById(R.id.tvInviteRanking)

val Activity.ivBulletinBoardView: ImageView
  get() = findViewById(R.id.ivBulletinBoardView)

val Activity.ivBack: ImageView
  get() = findViewById(R.id.ivBack)

val Activity.tvStartLiveBtn: TextView
  get() = findViewById(R.id.tvStartLiveBtn)

val Activity.tvHengPing: TextView
  get() = findViewById(R.id.tvHengPing)

val Activity.tvMeiyan: TextView
  get() = findViewById(R.id.tvMeiyan)

val Activity.tvJingTou: TextView
  get() = findViewById(R.id.tvJingTou)

val Activity.tvJingXiang: TextView
  get() = findViewById(R.id.tvJingXiang)

val Activity.tvGongGao: TextView
  get() = findViewById(R.id.tvGongGao)

val Activity.tvHotCount: TextView
  get() = findViewById(R.id.tvHotCount)

val Activity.tvLikeCount: TextView
  get() = findViewById(R.id.tvLikeCount)

val Activity.tvLiveIncomeMoney: TextView
  get() = findViewById(R.id.tvLiveIncomeMoney)

val Activity.tvLiveDuration: TextView
  get() = findViewById(R.id.tvLiveDuration)

val Activity.tvLiveLookCount: TextView
  get() = findViewById(R.id.tvLiveLookCount)

val Activity.tvLiveFollowCount: TextView
  get() = findViewById(R.id.tvLiveFollowCount)

val Activity.tvLiveBuyCount: TextView
  get() = findViewById(R.id.tvLiveBuyCount)

val Activity.tvIncomeMoney: TextView
  get() = findViewById(R.id.tvIncomeMoney)

val Activity.ivShopIcon: ImageView
  get() = findViewById(R.id.ivShopIcon)

val Activity.tvAnchorName: TextView
  get() = findViewById(R.id.tvAnchorName)

val Activity.tvGoodIcon: TextView
  get() = findViewById(R.id.tvGoodIcon)

val Activity.flDrag: FrameLayout
  get() = findViewById(R.id.flDrag)

val Activity.beautyPanelView: com.cyvilor.cmlive.live.beauty.BeautyPanel
  get() = findViewById(R.id.beautyPanelView)

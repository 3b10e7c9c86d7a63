/*
 * Shows the cover selection screen for the video whose path is held in the activity-scoped
 * ShortVideoModel. initVariables opens that path in the metadata retriever, the TXVideoInfoReader
 * and the editer. It sets up a horizontal list backed by covers and starts CoverObservable through
 * observableIoAsyncAndBindLifecycle, sending results to CoverLoadSuccess or CoverLoadError.
 * Confirm takes the crop from ivCover and passes it through CropBitmapOnSubscribe to
 * CropResultConsumer, while close navigates up. Both streams are disposed at ON_DESTROY.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import com.tencent.ugc.TXVideoInfoReader
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDisposable
import io.github.evnevan.base.util.SystemUiUtil
import io.github.evnevan.fast4android.arch.BaseBindingFragment
import io.github.evnevan.fast4android.arch.util.bindView
import io.reactivex.Observable

class SelectorCoverFragment: BaseBindingFragment<ViewDataBinding>() {

  val model: ShortVideoModel by activityViewModels()

  val ivClose: AppCompatImageView by bindView(R.id.ivClose)
  val ivConfirm: AppCompatImageView by bindView(R.id.ivConfirm)
  val ivCover: CropImageView by bindView(R.id.ivCover)
  val recyclerView: RecyclerView by bindView(R.id.recyclerView)

  val covers = ObservableArrayList<CoverFrame>()
  val metadataRetriever = MediaMetadataRetriever()

  /**
   * Assigned in initVariables; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var videoInfo: TXVideoEditConstants.TXVideoInfo
  var coverSelected = false

  private val mScopeProvider: ScopeProvider by lazy {
    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
  }

  /**
   * Built on first use, which is the setVideoPath call in initVariables, so requireContext runs
   * only once that method does.
   */
  val cideoEditer by lazy {
    TXVideoEditer(requireContext()).apply {
      setTXVideoGenerateListener(
        object : TXVideoEditer.TXVideoGenerateListener {
          override fun onGenerateProgress(progress: Float) {

          }

          override fun onGenerateComplete(generateResult: TXVideoEditConstants.TXGenerateResult) {
            Log.d("szegegwg", "wg2g2")
          }
        }
      )
    }
  }

  @SuppressLint("AutoDispose")
  override fun initVariables(savedInstanceState: Bundle?) {
    metadataRetriever.setDataSource(model.videoPath)
    SystemUiUtil.setupFragmentWindow(requireActivity())
    videoInfo = TXVideoInfoReader.getInstance(requireContext()).getVideoFileInfo(model.videoPath)

    recyclerView.addItemDecoration(CoverItemDecoration())
    recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    // coverSelected is a Boolean passed by value, so later changes to the field do not reach this
    // adapter.
    val coverAdapter = CoverAdapter(covers, coverSelected)
    coverAdapter.setOnCoverClickListener(CoverClickListener(this))

    recyclerView.adapter = coverAdapter

    // covers is a fragment field that outlives the view, so a recreated view starts loading into
    // an empty list.
    covers.clear()

    cideoEditer.setVideoPath(model.videoPath)

    Observable.create(CoverObservable(this, coverAdapter)).compose(observableIoAsyncAndBindLifecycle())
      .autoDisposable(mScopeProvider)
      .subscribe(CoverLoadSuccess(this), CoverLoadError(this))

    ivClose.setOnClickListener {
      findNavController().navigateUp()
    }

    ivConfirm.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        val crop = ivCover.getCropBitmap()
        // getCropBitmap may return null, in which case the tap does nothing.
        if (crop != null) {
          Observable.create(CropBitmapOnSubscribe(crop, this@SelectorCoverFragment)).compose(observableIoAsyncAndBindLifecycle())
            .autoDisposable(mScopeProvider)
            .subscribe(CropResultConsumer(this@SelectorCoverFragment))
        }
      }
    })
  }

  override fun resId(): Int = R.layout.fragment_selector_cover

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    cideoEditer.setTXVideoGenerateListener(null)
    cideoEditer.release()
    super.onDestroy()
  }
}

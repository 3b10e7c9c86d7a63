package com.cyvilor.cmlive.ui.shortvideo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.TecentUploadUtil
import com.cyvilor.cmlive.live.model.LiveModel

/**
 * Posts the short video of [activity] (its [ShortVideoModel]: the video just uploaded, the chosen
 * cover, uploaded here) with the goods picked into this model; once the server has it, back to
 * the list of videos and [callback].
 */
fun LiveModel.attach(activity: AppCompatActivity, callback: () -> Unit) {
    val model = ViewModelProvider(activity).get(ShortVideoModel::class.java)
    TecentUploadUtil().uploadImag(this, model.coverPath.value ?: "", "shortvideo") { cover ->
        model.publish(activity, TecentUploadUtil.lastFileUrl, cover, mCheckLiveGoodList.joinToString(",") { it.goodId }) {
            activity.findNavController(R.id.nav_host).popBackStack(R.id.fragment_short_video_list, false)
            callback()
        }
    }
}

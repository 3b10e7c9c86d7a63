package com.cyvilor.cmlive.live.activity

import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays a finished live's replay: the detail screen opens it with the replay "url" (plus "hot"
 * and "shopName", which it shows as the title).
 */
class PlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("shopName") ?: ""
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("url") ?: ""))
        videoView.start()
    }
}

package com.cyvilor.lexiang.module.vip

import androidx.appcompat.app.AppCompatActivity

/**
 * 为好友开通VIP: the screen [com.cyvilor.lexiang.module.vlayout.FriendListAdapter] opens for the
 * friend picked (extras "selectedId", the friend's uid, and "selectedUrl", their photo). The first
 * commit holds none of this screen (no code, layout or endpoint of its own), so it stands here only
 * as the target of that route.
 */
class FriendPayActivity : AppCompatActivity()

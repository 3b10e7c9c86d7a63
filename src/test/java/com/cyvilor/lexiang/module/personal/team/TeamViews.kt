package com.cyvilor.lexiang.module.personal.team

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import stubserver.TestServer

/** Signs in as the stand-in server's user with this phone number, as the app stores a login. */
fun signInAs(phone: String) {
    val user = TestServer.use().store.userByPhone(phone, true)!!
    UserRepository.getInstance().update(UserInfoEntity().apply { userId = user.id.toInt(); token = user.token })
}

/** The texts of the shown TextViews under [view]. */
fun shownTexts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val out = ArrayList<String>()
    if (view is TextView) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(shownTexts(view.getChildAt(i)))
    return out
}

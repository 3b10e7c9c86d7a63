package com.cyvilor.lexiang.module.personal.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import stubserver.StubServer

/** Signs a (new) user of the stand-in server in to the app, as a finished login leaves it. */
fun StubServer.signIn(phone: String): String {
    val user = store.userByPhone(phone, true)!!
    UserRepository.getInstance().update(UserInfoEntity().apply { userId = user.id.toInt(); token = user.token })
    return user.id
}

/** The texts of every TextView under [view]. */
fun textsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

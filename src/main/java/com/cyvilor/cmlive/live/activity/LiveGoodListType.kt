/*
 * Captures the generic type List<LiveGoodBean> so Gson can deserialize JSON arrays into it.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.google.gson.reflect.TypeToken

class LiveGoodListType : TypeToken<List<LiveGoodBean>>()

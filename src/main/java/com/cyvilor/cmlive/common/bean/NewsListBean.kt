/*
 * Gson-mapped news response holding the notice entries and an unread count, both defaulting to
 * empty or zero.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class NewsListBean(@SerializedName("list")val list: List<NewsListInfo> = emptyList(),
                        @SerializedName("unread_count")val unreadCount: Int = 0)

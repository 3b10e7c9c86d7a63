package com.cyvilor.cmlive.pomelo.list

import androidx.databinding.ObservableArrayList
import com.cyvilor.cmlive.ui.shortvideo.ItemRenderer

/** The items of a list and the [renderer] that shows each; [com.cyvilor.cmlive.ui.shortvideo.ShortVideoListAdapter] follows its changes. */
class ItemList<T>(val renderer: ItemRenderer) : ObservableArrayList<T>()

/*
 * Holds app-wide badge keys, the page size, media paths and the navigation color, plus helpers for
 * shared-element transition names and a phone length check.
 */
package com.cyvilor.lexiang.module.common

import com.cyvilor.lexiang.R

class Constants {


    companion object {
        const val KEY_DRAFT_BADGE = "key_draft_badge"
        const val KEY_MESSAGE_BADGE = "key_message_badge"

        const val PAGE_SIZE = 10


        const val PATH_IMAGE = "/banana/banana_image"
        const val PATH_VIDEO = "/banana/banana_video"
        const val PATH_VOICE = "/banana/banana_voice"

        @JvmField
        val NAVIGATION_COLOR = R.color.ui_colorWhite

        /**
         * Gives each image in each list row its own name, e.g. row 2, image 0 gives
         * transition_2_0.
         */
        fun convertListTransitionName(recyclerViewPosition: Int, imagePosition: Int): String {
            return "transition_${recyclerViewPosition}_${imagePosition}"
        }

        /**
         * Accepts only 8 or 11 characters once spaces are removed; characters are not checked to
         * be digits, so "12 345 678" passes.
         */
        fun checkPhoneLegal(phone: String): Boolean {
            val formatPhone = phone.replace(" ", "")
            return formatPhone.length == 11 || formatPhone.length == 8
        }
    }
}

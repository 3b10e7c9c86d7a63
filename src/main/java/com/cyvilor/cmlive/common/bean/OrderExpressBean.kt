/*
 * Express company entry whose name is handed to the index bar library through getTarget.
 */
package com.cyvilor.cmlive.common.bean

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

data class OrderExpressBean(val name: String = "") : BaseIndexPinyinBean() {

    override fun getTarget() = name
}

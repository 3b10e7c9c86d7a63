package com.cyvilor.lexiang.utilities

import android.os.Environment
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.PlatformEntity
import com.cyvilor.lexiang.widget.PinTuanOrderStatus
import com.cyvilor.lexiang.widget.UIPlatform
import com.cyvilor.lexiang.widget.ZhiBoOrderStatus
import com.cyvilor.lexiang.widget.ZiYingOrderStatus
import io.github.evnevan.android.Fast4Android
import java.io.File

object Constants {

    object Common {
        /** The e-commerce platforms whose orders the order hub lists; id = platform code. */
        @JvmField
        val PLATFORM_ORDER_LIST: List<PlatformEntity> = listOf(
            PlatformEntity(UIPlatform.PLATFORM_TAOBAO, "淘宝", R.drawable.lexiang_ic_platform_taobao),
            PlatformEntity(UIPlatform.PLATFORM_PINDUODUO, "拼多多", R.drawable.lexiang_ic_platform_pinduoduo),
            PlatformEntity(UIPlatform.PLATFORM_JINGDONG, "京东", R.drawable.lexiang_ic_platform_jingdong)
        )

        /** Self-operated goods orders by status; id = the status index the order H5 takes. */
        @JvmField
        val ZIYING_ORDER_STATUS_LIST: List<PlatformEntity> = listOf(
            PlatformEntity(ZiYingOrderStatus.STATUS_WAIT_PAY, "待付款", R.drawable.lexiang_ic_order_wait_pay),
            PlatformEntity(ZiYingOrderStatus.STATUS_WAIT_SEND, "待发货", R.drawable.lexiang_ic_order_wait_send),
            PlatformEntity(ZiYingOrderStatus.STATUS_WAIT_RECEIPT, "待收货", R.drawable.lexiang_ic_order_wait_receipt),
            PlatformEntity(ZiYingOrderStatus.STATUS_FINISH, "已完成", R.drawable.lexiang_ic_order_finish),
            PlatformEntity(ZiYingOrderStatus.STATUS_REFUND, "退款/售后", R.drawable.lexiang_ic_order_refund)
        )

        /** Live-room orders by status. */
        @JvmField
        val ZHIBO_ORDER_STATUS_LIST: List<PlatformEntity> = listOf(
            PlatformEntity(ZhiBoOrderStatus.STATUS_WAIT_PAY, "待付款", R.drawable.lexiang_ic_order_wait_pay),
            PlatformEntity(ZhiBoOrderStatus.STATUS_WAIT_SEND, "待发货", R.drawable.lexiang_ic_order_wait_send),
            PlatformEntity(ZhiBoOrderStatus.STATUS_WAIT_RECEIPT, "待收货", R.drawable.lexiang_ic_order_wait_receipt),
            PlatformEntity(ZhiBoOrderStatus.STATUS_FINISH, "已完成", R.drawable.lexiang_ic_order_finish)
        )

        /** Group-buy orders by status. */
        @JvmField
        val PINTUAN_ORDER_STATUS_LIST: List<PlatformEntity> = listOf(
            PlatformEntity(PinTuanOrderStatus.STATUS_WAITING, "拼团中", R.drawable.lexiang_ic_order_wait_pay),
            PlatformEntity(PinTuanOrderStatus.STATUS_SUCESS, "拼团成功", R.drawable.lexiang_ic_order_finish),
            PlatformEntity(PinTuanOrderStatus.STATUS_FAIL, "拼团失败", R.drawable.lexiang_ic_order_refund)
        )
    }

    /**
     * Where the app keeps the files it saves: its own external files folders (no storage
     * permission needed), or its internal files folder where there is no external storage.
     */
    object Setting {
        /** Downloaded installers and other downloads. */
        @JvmStatic
        val DOWNLOAD_PATH: File
            get() = appDir(Environment.DIRECTORY_DOWNLOADS)

        /** Pictures saved for sharing. */
        @JvmStatic
        val PICTURE_DIR: File
            get() = appDir(Environment.DIRECTORY_PICTURES)

        /** Downloaded videos. */
        @JvmStatic
        val VIDEO_PATH: File
            get() = appDir(Environment.DIRECTORY_MOVIES)

        private fun appDir(type: String): File {
            val context = Fast4Android.CONTEXT
            val dir = context.getExternalFilesDir(type) ?: File(context.filesDir, type)
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
    }

    /** Sort columns; each list's own modes are strings too, "default" being the unsorted one. */
    object SortMode {
        const val DEFAULT = "default"
    }

    /** Sort directions: "default" (none), "desc", "asc". */
    object SortType {
        const val DEFAULT = "default"
        const val DESC = "desc"
        const val ASC = "asc"

        /**
         * The direction after a tap on the current column: unsorted goes to descending, then it
         * alternates between ascending and descending.
         */
        @JvmStatic
        fun next(current: String): String = when (current) {
            DESC -> ASC
            ASC -> DESC
            else -> DESC
        }
    }
}

package com.cyvilor.cmlive.common.utils.video

import java.io.File
import java.text.DecimalFormat

/**
 * Sizes of files or folders, for logs and hints.
 */
object FileSizeUtil {

    /**
     * The size of the file or folder (all files under it) at [filePath], in a readable unit such
     * as "1.5MB"; "0B" when it does not exist.
     */
    @JvmStatic
    fun getAutoFileOrFilesSize(filePath: String): String {
        val file = File(filePath)
        val size = if (file.isDirectory) getFolderSize(file) else if (file.exists()) file.length() else 0L
        return formatFileSize(size)
    }

    private fun getFolderSize(dir: File): Long {
        var size = 0L
        dir.listFiles()?.forEach { size += if (it.isDirectory) getFolderSize(it) else it.length() }
        return size
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        val df = DecimalFormat("#.00")
        return when {
            size <= 0L -> "0B"
            size < 1024L -> "${size}B"
            size < 1024L * 1024 -> df.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> df.format(size / (1024.0 * 1024)) + "MB"
            else -> df.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}

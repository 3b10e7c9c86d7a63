// Stand-in for RxDownload3's download states (zlc.season.rxdownload3.core), which no registry serves:
// a Status carries the bytes done and the total; its subclasses say what the mission is doing.
package zlc.season.rxdownload3.core

import java.util.Locale

open class Status @JvmOverloads constructor(
    var downloadSize: Long = 0L,
    var totalSize: Long = 0L,
    /** Whether the total size is unknown (the server sent no length). */
    var chunkFlag: Boolean = false
) {
    constructor(status: Status) : this(status.downloadSize, status.totalSize, status.chunkFlag)

    /** Progress as a percentage, e.g. "42.50%" ("0.00%" while the total is unknown). */
    fun percent(): String {
        val value = if (totalSize <= 0L) 0.0 else downloadSize * 100.0 / totalSize
        return String.format(Locale.US, "%.2f%%", value)
    }

    /** Done and total as text, e.g. "1.2 MB/3.4 MB". */
    fun formatString(): String = "${formatSize(downloadSize)}/${formatSize(totalSize)}"

    private fun formatSize(size: Long): String = when {
        size < 1024 -> "$size B"
        size < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", size / 1024.0)
        size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.1f MB", size / 1024.0 / 1024.0)
        else -> String.format(Locale.US, "%.1f GB", size / 1024.0 / 1024.0 / 1024.0)
    }
}

/** Not started. */
class Normal(status: Status) : Status(status)

/** Queued, about to start. */
class Waiting(status: Status) : Status(status)

/** Transferring; the sizes give the progress. */
class Downloading(status: Status) : Status(status)

/** Stopped by RxDownload.stop; can be started again. */
class Suspend(status: Status) : Status(status)

/** The file is complete at savePath/saveName. */
class Succeed(status: Status) : Status(status)

/** The download failed with throwable. */
class Failed(status: Status, val throwable: Throwable) : Status(status)

// Stand-in for RxDownload3's Extension (zlc.season.rxdownload3.extension), which no registry serves:
// an action run on a mission's downloaded file.
package zlc.season.rxdownload3.extension

import android.content.Context
import zlc.season.rxdownload3.core.Mission
import java.io.File

interface Extension {
    /** Runs the action on mission's file. */
    fun action(context: Context, mission: Mission, file: File)
}

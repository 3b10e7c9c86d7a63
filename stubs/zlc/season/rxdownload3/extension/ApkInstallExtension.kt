// Stand-in for RxDownload3's ApkInstallExtension (zlc.season.rxdownload3.extension), which no
// registry serves: opens the platform package installer on a downloaded APK.
package zlc.season.rxdownload3.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import zlc.season.rxdownload3.core.Mission
import java.io.File

class ApkInstallExtension : Extension {

    override fun action(context: Context, mission: Mission, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // Needs a FileProvider declared as "<package>.fileprovider" covering the file.
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } catch (e: Exception) {
                // No such provider: fall back to a file URI.
                Uri.fromFile(file)
            }
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}

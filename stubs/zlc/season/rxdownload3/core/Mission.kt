// Stand-in for RxDownload3's Mission (zlc.season.rxdownload3.core), which no registry serves: one
// file to download, from url into savePath/saveName.
package zlc.season.rxdownload3.core

open class Mission @JvmOverloads constructor(
    var url: String,
    var saveName: String = "",
    var savePath: String = "",
    /** Whether an interrupted download resumes from where it stopped (HTTP Range). */
    var rangeFlag: Boolean? = null,
    /** Whether an existing finished file is downloaded again. */
    var overwrite: Boolean = false
) {
    override fun equals(other: Any?): Boolean = other is Mission && other.url == url
    override fun hashCode(): Int = url.hashCode()
}

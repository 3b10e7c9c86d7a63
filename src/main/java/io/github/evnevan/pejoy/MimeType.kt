/*
 * Lists the supported image and video types with their extensions. isImage and isVideo split them
 * by the prefix of the type name, and matches compares a reported type against a set of them.
 */
package io.github.evnevan.pejoy

/** The media types the picker can offer. */
enum class MimeType(val mimeTypeName: String, val extensions: Set<String>) {
    JPEG("image/jpeg", setOf("jpg", "jpeg")),
    PNG("image/png", setOf("png")),
    GIF("image/gif", setOf("gif")),
    BMP("image/x-ms-bmp", setOf("bmp")),
    WEBP("image/webp", setOf("webp")),
    MPEG("video/mpeg", setOf("mpeg", "mpg")),
    MP4("video/mp4", setOf("mp4", "m4v")),
    QUICKTIME("video/quicktime", setOf("mov")),
    THREEGPP("video/3gpp", setOf("3gp", "3gpp")),
    MKV("video/x-matroska", setOf("mkv")),
    WEBM("video/webm", setOf("webm")),
    AVI("video/avi", setOf("avi"));

    val isImage: Boolean get() = mimeTypeName.startsWith("image/")

    val isVideo: Boolean get() = mimeTypeName.startsWith("video/")

    override fun toString(): String = mimeTypeName

    companion object {
        /** Whether [type] (as a content resolver reports it) is one of [set]. */
        @JvmStatic
        fun matches(set: Set<MimeType>, type: String?): Boolean {
            if (type == null) return false
            // A type reported as image/bmp is mapped to BMP's own name, so either spelling matches
            // BMP.
            val normalised = if (type == "image/bmp") "image/x-ms-bmp" else type
            // The comparison ignores case, so IMAGE/JPEG still matches JPEG.
            return set.any { it.mimeTypeName.equals(normalised, ignoreCase = true) }
        }
    }
}

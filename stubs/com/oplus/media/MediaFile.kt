// Stand-in for the vendor media-file table: the kind of a file (audio, image, video) from the MIME
// type that its extension maps to.
package com.oplus.media

import android.webkit.MimeTypeMap

object MediaFile {
    private const val AUDIO = 1
    private const val IMAGE = 2
    private const val VIDEO = 3

    class MediaFileType(@JvmField val fileType: Int, @JvmField val mimeType: String)

    @JvmStatic
    fun getFileType(path: String?): MediaFileType? {
        val extension = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return null
        val type = when {
            mime.startsWith("audio/") -> AUDIO
            mime.startsWith("image/") -> IMAGE
            mime.startsWith("video/") -> VIDEO
            else -> return null
        }
        return MediaFileType(type, mime)
    }

    @JvmStatic
    fun isAudioFileType(fileType: Int) = fileType == AUDIO

    @JvmStatic
    fun isImageFileType(fileType: Int) = fileType == IMAGE

    @JvmStatic
    fun isVideoFileType(fileType: Int) = fileType == VIDEO
}

/*
 * Keeps the drag source package name, clip data and surface taken from one Intent, in volatile
 * fields read across threads, and answers questions about the source package. parseFromIntent must
 * run first; until then the getters return null and every source check returns false. Checks match
 * by prefix, so any name that begins with a listed entry also counts. clearDragSurface releases
 * and drops only the surface; the name and clip data stay until the next parse.
 */
package drag

import android.content.ClipData
import android.content.Intent
import android.view.SurfaceControl
import app.util2.PortalLog
import app.util2.TextMasker

/**
 * Singleton for caching drag-related information parsed from an Intent.
 */
object DragInfoModel {

    private val SCREENSHOT_APP_ARRAY = arrayOf(
        "com.oplus.screenshot"
    )

    private val FILE_MANAGER_APP_ARRAY = arrayOf(
        "com.coloros.filemanager", "com.oneplus.filemanager", "andes.oplus.documentsreader"
    )

    private val GALLERY_APP_ARRAY = arrayOf(
        "com.coloros.gallery3d", "com.oneplus.gallery"
    )

    private val NOTE_APP_ARRAY = arrayOf(
        "com.coloros.filemanager", "com.oneplus.filemanager",
        "com.coloros.note", "com.oneplus.note"
    )

    private val DRAG_PKG_MAPPING = mapOf(
        Pair("com.coloros.gallery3d", arrayOf("com.coloros.gallery3d")),
        Pair("com.oneplus.gallery", arrayOf("com.oneplus.gallery")),
        Pair("com.coloros.filemanager", arrayOf("com.coloros.filemanager")),
        Pair("com.oneplus.filemanager", arrayOf("com.oneplus.filemanager")),
        Pair("com.coloros.note", arrayOf("com.coloros.note")),
        Pair("com.oneplus.note", arrayOf("com.oneplus.note")),
    )

    @Volatile
    private var dragPackageName: String? = null

    @Volatile
    private var dragClipData: ClipData? = null

    @Volatile
    private var dragSurfaceControl: SurfaceControl? = null

    /**
     * Parse Intent and cache drag information.
     */
    fun parseFromIntent(intent: Intent) {
        // Each parse overwrites all three fields, so an extra missing from the Intent resets its
        // field to null instead of keeping the old value.
        dragPackageName = intent.getStringExtra(
            "drag_pkg_detail"
        )
        dragClipData = intent.getParcelableExtra(
            "clip_data", ClipData::class.java
        )
        dragSurfaceControl = intent.getParcelableExtra(
            "surface_control", SurfaceControl::class.java
        )
        val dragInfo = TextMasker.maskMiddle(dragPackageName)
        PortalLog.debug(
            "DragInfoModel",
            "parseFromIntent: dragPackageInfo=$dragInfo, " +
                    "clipData=$dragClipData, surfaceControl=$dragSurfaceControl"
        )
    }

    fun getDragPackageName(): String? = dragPackageName
    fun getDragClipData(): ClipData? = dragClipData
    fun getDragSurfaceControl(): SurfaceControl? = dragSurfaceControl

    @JvmStatic
    fun isScreenshotDragSource(): Boolean {
        // A null cached name makes every comparison false, so any() returns false.
        return SCREENSHOT_APP_ARRAY.any { dragPackageName?.startsWith(it) == true }
    }

    @JvmStatic
    fun isFileManagerDragSource(): Boolean {
        return FILE_MANAGER_APP_ARRAY.any { dragPackageName?.startsWith(it) == true }
    }

    @JvmStatic
    fun isGalleryDragSource(): Boolean {
        return GALLERY_APP_ARRAY.any { dragPackageName?.startsWith(it) == true }
    }

    @JvmStatic
    fun isNoteDragSource(): Boolean {
        // This list also holds the file-manager entries, so a file-manager source counts as a note
        // source too.
        return NOTE_APP_ARRAY.any { dragPackageName?.startsWith(it) == true }
    }

    @JvmStatic
    fun isDragSourceFor(service: String?): Boolean {
        PortalLog.debug(
            "DragInfoModel",
            "dragPackageInfo:$dragPackageName service:${TextMasker.maskMiddle(service)}"
        )
        if (service == null) return false
        // This is a prefix test on the cached source, so the cached name may carry more text after
        // the service name.
        return dragPackageName?.startsWith(service) == true
    }

    @JvmStatic
    fun isMappedDragTarget(service: String?): Boolean {
        // Both a target and a cached source are needed before the mapping is checked.
        if (service == null || dragPackageName == null) return false
        DRAG_PKG_MAPPING.forEach { entry ->
            val serviceKey = entry.key
            val serviceValue = entry.value
            // Matches when the source starts with a mapping key and the target starts with one of
            // that key's values. Each key maps only to itself, so a target under a different key
            // does not match.
            if (dragPackageName?.startsWith(serviceKey) == true &&
                serviceValue.any { service.startsWith(it) }
            ) {
                return true
            }
        }
        return false
    }

    fun clearDragSurface() {
        // The surface is released before the reference is dropped, so a reference fetched earlier
        // through getDragSurfaceControl now points to a released surface.
        dragSurfaceControl?.release()
        dragSurfaceControl = null
        PortalLog.debug("DragInfoModel", "clearCache: all drag info cleared")
    }

}

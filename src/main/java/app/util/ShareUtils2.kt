/*
 * Classifies where the current drag came from and forwards clip data to a fixed target package as
 * a send intent. Each flag reads ZalviRoService.dragPackageInfo again on every access and checks
 * whether it contains given package names, so it reflects the current value rather than a cached
 * one. shareToTransferDock splits clip items into text and URI lists, chooses single or multiple
 * send from the item count and content, then starts the activity. Building the intent and
 * launching it are wrapped separately, so a failure in either is logged instead of thrown.
 */
package app.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oplus.zalviro.service.ZalviRoService

object ShareUtils2 {
    @JvmStatic
    val isGalleryApp: Boolean
        get() = ZalviRoService.dragPackageInfo.contains("com.coloros.gallery3d")

    @JvmStatic
    val isDocumentApp: Boolean
        get() = ZalviRoService.dragPackageInfo.contains("com.coloros.filemanager") ||
            ZalviRoService.dragPackageInfo.contains(
                "andes.oplus.documentsreader"
            )

    @JvmStatic
    val isScreenshotApp: Boolean
        get() = ZalviRoService.dragPackageInfo.contains("com.oplus.screenshot")

    /**
     * Combines the checks of isGalleryApp and isDocumentApp, written out in full rather than
     * calling them.
     */
    @JvmStatic
    val isGalleryOrDocumentApp: Boolean
        get() = ZalviRoService.dragPackageInfo.contains("com.coloros.filemanager") ||
            ZalviRoService.dragPackageInfo.contains("andes.oplus.documentsreader") ||
            ZalviRoService.dragPackageInfo.contains("com.coloros.gallery3d")

    @JvmStatic
    fun shareToTransferDock(context: Context, clipData: ClipData) {
        Logger.debug("ShareUtils", "shareToTransferDock")
        val intent = Intent()
        runCatching {
            // With several items, each one with non-empty text goes to the text list and every
            // other item adds its URI, which may be null, to the stream list, so one intent can
            // carry both extras.
            if (clipData.itemCount > 1) {
                intent.action = "android.intent.action.SEND_MULTIPLE"
                val sharedTextList =
                    ArrayList<String>()
                val sharedUriList =
                    ArrayList<Uri?>()
                for (i in 0 until clipData.itemCount) {
                    // Null text and empty text are treated alike, so an item whose text is empty
                    // is sent as a URI.
                    val text = clipData.getItemAt(i)?.text?.toString() ?: ""
                    if (text.isNotEmpty()) {
                        sharedTextList.add(clipData.getItemAt(i).text.toString())
                    } else {
                        sharedUriList.add(clipData.getItemAt(i).uri)
                    }
                }

                if (sharedTextList.isNotEmpty()) {
                    // The text list is attached under EXTRA_TEXT as a list, not as a single
                    // string.
                    intent.putExtra(Intent.EXTRA_TEXT, sharedTextList)
                }
                if (sharedUriList.isNotEmpty()) {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedUriList)
                }
                // The wildcard type covers mixed text and file content in one intent.
                intent.type = "*/*"
            } else {
                // With one item, text wins if present and goes out as plain text; otherwise the
                // lone URI is still sent with the multiple-send action inside a one-element list.
                val item = clipData.getItemAt(0)
                val shareText = item.text?.toString() ?: ""
                if (shareText.isNotEmpty()) {
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra(Intent.EXTRA_TEXT, shareText)
                    intent.type = "text/plain"
                } else {
                    intent.action = "android.intent.action.SEND_MULTIPLE"
                    val shareUri =
                        ArrayList<Uri?>()
                    shareUri.add(item.uri)
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUri)
                    intent.type = "*/*"
                }
                Logger.debug("ShareUtils", "shareToTransferDock: $shareText  $clipData")
            }
            // Read permission lets the receiving package open the content URIs in EXTRA_STREAM;
            // NEW_TASK is required when context is not an activity, such as a service.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.coloros.smartsidebar")
        }.onFailure {
            Logger.debug("ShareUtils", "share intent failure: ${it.message}")
        }

        runCatching {
            // A launch error, such as no activity accepting the intent, is caught and logged
            // rather than passed to the caller.
            context.startActivity(intent)
        }.onFailure {
            Logger.debug("ShareUtils", "share failure: ${it.message}")
        }
    }
}

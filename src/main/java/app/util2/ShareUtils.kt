/*
 * Turns a ClipData into a send intent aimed at one fixed system package and starts it. Several
 * items become ACTION_SEND_MULTIPLE, with the text items in EXTRA_TEXT and the rest as URIs in
 * EXTRA_STREAM. A single text item becomes a plain-text ACTION_SEND, and a single non-text item is
 * sent as a one-element stream list. Building and launching sit in separate try blocks, so
 * failures in either are only logged.
 */
package app.util2

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.ArrayList

object ShareUtils {
    @JvmStatic
    fun shareToTransferDock(context: Context, clipData: ClipData) {
        val sharedIntent = Intent()
        PortalLog.debug("ShareUtils", "shareToTransferDock")
        try {
            if (clipData.itemCount > 1) {
                sharedIntent.action = Intent.ACTION_SEND_MULTIPLE
                val sharedTexts = ArrayList<String>()
                val sharedFiles = ArrayList<Uri?>()
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    // An item counts as text only when its text is non-empty; any other item
                    // contributes its URI, which may be null.
                    val text = item?.text?.toString() ?: ""
                    if (text.isNotEmpty()) {
                        sharedTexts.add(clipData.getItemAt(i).text.toString())
                    } else {
                        sharedFiles.add(clipData.getItemAt(i).uri)
                    }
                }
                if (sharedTexts.isNotEmpty()) {
                    sharedIntent.putExtra(Intent.EXTRA_TEXT, sharedTexts)
                }
                if (sharedFiles.isNotEmpty()) {
                    sharedIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedFiles)
                }
                sharedIntent.type = "*/*"
            } else {
                // With zero items, getItemAt(0) throws; the catch below logs it, and the launch is
                // still attempted with whatever the intent holds.
                val item = clipData.getItemAt(0)
                val text = item.text?.toString() ?: ""
                if (text.isNotEmpty()) {
                    sharedIntent.action = Intent.ACTION_SEND
                    sharedIntent.putExtra(Intent.EXTRA_TEXT, text)
                    sharedIntent.type = "text/plain"
                } else {
                    sharedIntent.action = Intent.ACTION_SEND_MULTIPLE
                    val sharedFiles = ArrayList<Uri?>()
                    sharedFiles.add(item.uri)
                    sharedIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedFiles)
                    sharedIntent.type = "*/*"
                }
                PortalLog.debug("ShareUtils", "shareToTransferDock: $text  $clipData")
            }
            // The read grant lets the receiver open the content URIs, and NEW_TASK allows starting
            // from a non-activity context.
            sharedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sharedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            sharedIntent.setPackage("com.coloros.smartsidebar")
        } catch (e: Throwable) {
            PortalLog.debug("ShareUtils", "share intent failure: ${e.message}")
        }

        // Kept apart from the building step so a launch failure, such as no matching activity, is
        // logged rather than thrown to the caller.
        try {
            context.startActivity(sharedIntent)
        } catch (e: Throwable) {
            PortalLog.debug("ShareUtils", "share failure: ${e.message}")
        }
    }
}

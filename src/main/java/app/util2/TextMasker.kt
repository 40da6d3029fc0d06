/*
 * Masks dot-separated text, keeping first and last parts: "a.b.c.d" becomes "a.***.d"; text
 * without dots stays unchanged.
 */
package app.util2

fun maskMiddle(text: String?): String? {
    if (text.isNullOrEmpty()) {
        return text
    }

    val parts = text.split(".")
    return if (parts.size > 1) {
        "${parts.first()}.***.${parts.last()}"
    } else {
        text
    }
}

object TextMasker {
    @JvmStatic
    fun maskMiddle(text: String?): String? = app.util2.maskMiddle(text)
}

/**
 * Both functions would compile to static maskMiddle(String) in one class, so this JVM name avoids
 * the clash.
 */
@JvmName("maskMiddleOf")
fun String?.maskMiddle(): String? = maskMiddle(this)

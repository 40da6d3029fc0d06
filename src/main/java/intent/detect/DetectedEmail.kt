package intent.detect

import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import org.json.JSONObject

/** An e-mail address found in the text, with blanks and slashes removed in value. */
class DetectedEmail : TextIntent(IntentType.EMAIL) {
    var value: String = ""

    override fun toJson(): JSONObject = super.toJson().apply { put("value", value) }
}

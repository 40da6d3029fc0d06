package detect.address

import com.oplus.ointent.api.config.IntentType
import com.oplus.ointent.api.config.TextIntent
import org.json.JSONObject

/** An address found in the text, with the kind of address the engine named. */
class AddressItem : TextIntent(IntentType.ADDRESS) {
    var specType: String = ""

    override fun toJson(): JSONObject = super.toJson().apply { put("specType", specType) }
}

/*
 * Models a request message as protobuf: a repeated list of CheckUpdateConfigItem under tag 1, a
 * product id under 2, a SystemCondition under 3 and a string-to-string map under 4. The nested
 * CheckUpdateConfigRequestAdapter owns the wire format and hands each item to
 * CheckUpdateConfigItem.ADAPTER and the condition to SystemCondition.ADAPTER. Decoding fills
 * mutable locals per field number and builds the immutable request once at the end. Encoding and
 * sizing walk the same four tags in the same order.
 */
package app.upgrade.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

class CheckUpdateConfigRequest(
    val itemList: List<CheckUpdateConfigItem> = emptyList(),
    val productId: String? = null,
    val systemCondition : SystemCondition? = null,
    val customParams: Map<String, String>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    companion object {
        val ADAPTER: ProtoAdapter<CheckUpdateConfigRequest> = CheckUpdateConfigRequestAdapter(FieldEncoding.LENGTH_DELIMITED, javaClass)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigRequest) return false
        return unknownFields == other.unknownFields
                && itemList == other.itemList
                && productId == other.productId
                && systemCondition == other.systemCondition
                && customParams == other.customParams
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Uses the same lazy cache as the other messages: it is computed once and stored in
        // hashCode, but recomputed while the result stays 0. unknownFields are not mixed in.
        if (result == 0) {
            result = itemList.hashCode()
            result = result * 37 + (productId?.hashCode() ?: 0)
            result = result * 37 + (systemCondition?.hashCode() ?: 0)
            result = result * 37 + customParams.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val components = mutableListOf<String>()
        if (itemList.isNotEmpty()) components += "item_list=$itemList"
        if (productId != null) components += "product_id=$productId"
        if (systemCondition != null) components += "system_condition=$systemCondition"
        // An empty list or map is omitted just like a null field, so a request with nothing set
        // prints CheckUpdateConfigRequest{}.
        if (customParams.isNotEmpty()) components += "custom_params=$customParams"
        return components.joinToString(", ", prefix = "CheckUpdateConfigRequest{", postfix = "}")
    }

    class CheckUpdateConfigRequestAdapter(fieldEncoding: FieldEncoding, type: Class<*>) :
        ProtoAdapter<CheckUpdateConfigRequest>(fieldEncoding, type){

        /**
         * A single map adapter held by the request adapter and reused by decode, encode and
         * encodedSize for tag 4.
         */
        private val customParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
        override fun decode(reader: ProtoReader): CheckUpdateConfigRequest {
            val itemList = mutableListOf<CheckUpdateConfigItem>()
            var productId: String? = null
            var systemCondition: SystemCondition? = null
            val customParams = mutableMapOf<String,String>()
            val unknownFields = MessageDecodeUtil.decodeMessage(reader) { field ->
                when (field) {
                    // Each occurrence of tag 1 holds one item, so a list of three arrives as three
                    // separate tag-1 fields and is appended in stream order.
                    1 -> itemList += CheckUpdateConfigItem.ADAPTER.decode(reader)
                    2 -> productId = ProtoAdapter.STRING.decode(reader)
                    3 -> systemCondition = SystemCondition.ADAPTER.decode(reader)
                    // Each tag-4 field decodes to one key/value entry and += merges it in, so a
                    // key seen twice keeps the later value.
                    4 -> customParams += customParamsAdapter.decode(reader)
                    else -> MessageDecodeUtil.skipField(reader, field)
                }
            }
            return CheckUpdateConfigRequest(itemList, productId, systemCondition, customParams, unknownFields)
        }

        override fun encode(writer: ProtoWriter, value: CheckUpdateConfigRequest) {
            // asRepeated writes one tag-1 field per item, and an empty list writes nothing, which
            // decodes back to an empty list.
            CheckUpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.itemList)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.productId)
            SystemCondition.ADAPTER.encodeWithTag(writer, 3, value.systemCondition)
            customParamsAdapter.encodeWithTag(writer, 4, value.customParams)
            writer.writeBytes(value.unknownFields)
        }

        override fun redact(value: CheckUpdateConfigRequest): CheckUpdateConfigRequest = value


        /**
         * Mirrors encode term for term, so the size always matches the bytes encode writes. Any
         * tag added there needs its matching term here.
         */
        override fun encodedSize(value: CheckUpdateConfigRequest): Int {
            return CheckUpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.itemList) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.productId) +
                    SystemCondition.ADAPTER.encodedSizeWithTag(3, value.systemCondition) +
                    customParamsAdapter.encodedSizeWithTag(4, value.customParams) +
                    UnknownFieldsSizer.encodedSize(value.unknownFields)
        }
    }
}

/*
 * Models a response message holding an int32 error code under tag 1, a repeated list of
 * UpdateConfigItem under tag 2, a product id under 3 and an int32 product max version under 4. Its
 * Wire adapter lives in the companion object. decode reads fields in whatever order they arrive,
 * hands each list element to UpdateConfigItem.ADAPTER and builds the response once at the end.
 * encode and encodedSize walk the four tags in the same order and append the kept unknownFields.
 * The result is immutable, and equals, hashCode and toString cover the same four fields.
 */
package app.upgrade.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

class CheckUpdateConfigResponse(
    val errorCode: Int? = null,
    val itemList: List<UpdateConfigItem> = emptyList(),
    val productId: String? = null,
    val productMaxVersion: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder type exists, so this always throws, and changing a field means constructing a new
     * response.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    companion object {
        val ADAPTER: ProtoAdapter<CheckUpdateConfigResponse> = object : ProtoAdapter<CheckUpdateConfigResponse>(
            FieldEncoding.LENGTH_DELIMITED, javaClass)
        {
            override fun decode(reader: ProtoReader): CheckUpdateConfigResponse {
                var errorCode: Int? = null
                val itemList = mutableListOf<UpdateConfigItem>()
                var productId: String? = null
                var productMaxVersion: Int? = null
                // Absent scalars stay null and an absent list stays empty. A repeated scalar tag,
                // such as two tag-1 fields, keeps the last value read.
                val unknownFields = MessageDecodeUtil.decodeMessage(reader) { field ->
                    when (field) {
                        1 -> errorCode = ProtoAdapter.INT32.decode(reader)
                        // One UpdateConfigItem is decoded per tag-2 field and appended in the
                        // order read.
                        2 -> itemList += UpdateConfigItem.ADAPTER.decode(reader)
                        3 -> productId = ProtoAdapter.STRING.decode(reader)
                        4 -> productMaxVersion = ProtoAdapter.INT32.decode(reader)
                        else -> MessageDecodeUtil.skipField(reader, field)
                    }
                }
                return CheckUpdateConfigResponse(errorCode, itemList, productId, productMaxVersion, unknownFields)
            }

            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigResponse) {
                // Wire writes nothing for a null value, so a response with no errorCode carries no
                // tag 1 and decodes back with errorCode null.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode)
                UpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.itemList)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.productId)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.productMaxVersion)
                writer.writeBytes(value.unknownFields)
            }

            // No field is redacted, so the same instance comes back unchanged.
            override fun redact(value: CheckUpdateConfigResponse): CheckUpdateConfigResponse = value


            override fun encodedSize(value: CheckUpdateConfigResponse): Int {
                return ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode) +
                        UpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.itemList) +
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.productId) +
                        ProtoAdapter.INT32.encodedSizeWithTag(4, value.productMaxVersion) +
                        UnknownFieldsSizer.encodedSize(value.unknownFields)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigResponse) return false
        // unknownFields take part, so two responses with the same four fields but different
        // retained extra bytes are not equal.
        return unknownFields == other.unknownFields
                && errorCode == other.errorCode
                && itemList == other.itemList
                && productId == other.productId
                && productMaxVersion == other.productMaxVersion
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Example: with every field null and an empty list, the steps give 0, then 0*37+1 = 1
            // (an empty list hashes to 1), then 37, then 1369. That value is stored as the cache.
            result = errorCode?.hashCode() ?: 0
            result = result * 37 + itemList.hashCode()
            result = result * 37 + (productId?.hashCode() ?: 0)
            result = result * 37 + (productMaxVersion?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val components = mutableListOf<String>()
        // Only null is skipped, so an errorCode of 0 is still printed as error_code=0.
        if (errorCode != null) components += "error_code=$errorCode"
        if (itemList.isNotEmpty()) components += "item_list=$itemList"
        if (productId != null) components += "product_id=$productId"
        if (productMaxVersion != null) components += "product_max_version=$productMaxVersion"
        return components.joinToString(", ", prefix = "CheckUpdateConfigResponse{", postfix = "}")
    }
}

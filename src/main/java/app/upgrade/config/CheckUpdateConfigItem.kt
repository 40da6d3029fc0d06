/*
 * Models a two-field protobuf message, a string config code under tag 1 and an int32 version under
 * tag 2, with a hand-written Wire adapter in the companion object. ADAPTER decodes by dispatching
 * on each field number handed to it by MessageDecodeUtil.decodeMessage. It encodes and sizes the
 * same two tags in the same order and appends the kept unknownFields last. Instances are
 * immutable, and equals, the cached hash and toString all read the two fields.
 */
package app.upgrade.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

class CheckUpdateConfigItem(
    val configCode: String? = null,
    val version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * The Nothing builder type means no builder exists, so every call throws AssertionError and
     * any changed copy must go through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    companion object {
        val ADAPTER: ProtoAdapter<CheckUpdateConfigItem> = object : ProtoAdapter<CheckUpdateConfigItem>(FieldEncoding.LENGTH_DELIMITED, javaClass)
        {
            override fun decode(reader: ProtoReader): CheckUpdateConfigItem {
                var configCode: String? = null
                var version: Int? = null
                // Fields may arrive in any order. If a tag repeats, the later assignment wins, and
                // a tag that never appears leaves its value null.
                val unknownFields = MessageDecodeUtil.decodeMessage(reader) { field ->
                    when (field) {
                        1 -> configCode = ProtoAdapter.STRING.decode(reader)
                        2 -> version = ProtoAdapter.INT32.decode(reader)
                        else -> MessageDecodeUtil.skipField(reader, field)
                    }
                }
                return CheckUpdateConfigItem(configCode, version, unknownFields)
            }

            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigItem) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.configCode)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version)
                // Written after the known fields, so re-encoding a decoded item also carries
                // forward whatever decodeMessage returned for it.
                writer.writeBytes(value.unknownFields)
            }

            override fun redact(value: CheckUpdateConfigItem): CheckUpdateConfigItem = value


            // Must add up to exactly the bytes encode writes, tag for tag, so a field added to one
            // of these methods has to be added to the other as well.
            override fun encodedSize(value: CheckUpdateConfigItem): Int {
                return ProtoAdapter.STRING.encodedSizeWithTag(1, value.configCode) +
                        ProtoAdapter.INT32.encodedSizeWithTag(2, value.version) +
                        UnknownFieldsSizer.encodedSize(value.unknownFields)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        return unknownFields == other.unknownFields
                && configCode == other.configCode
                && version == other.version
    }

    override fun hashCode(): Int {
        // hashCode is the Message field used as a cache, and 0 means not yet computed. With both
        // fields null the result is 0, so it is recomputed on every call. With configCode null and
        // version 3 it is 0*37+3 = 3 and is stored.
        var result = hashCode
        if (result == 0) {
            result = configCode?.hashCode() ?: 0
            result = result * 37 + (version?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val components = mutableListOf<String>()
        // Null fields are left out, so an item with only version 2 prints
        // CheckUpdateConfigItem{version=2}, and an empty one prints CheckUpdateConfigItem{}.
        if (configCode != null) components += "config_code=$configCode"
        if (version != null) components += "version=$version"
        return components.joinToString(", ", prefix = "CheckUpdateConfigItem{", postfix = "}")
    }
}

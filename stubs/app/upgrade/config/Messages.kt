// Stand-ins for the vendor cloud-config SDK's protocol pieces that the first commit's Wire
// messages use: the reply's item, the device condition, and the decode helpers.
package app.upgrade.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

object MessageDecodeUtil {
    fun decodeMessage(reader: ProtoReader, handler: (Int) -> Unit): ByteString = reader.forEachTag { handler(it) }

    fun skipField(reader: ProtoReader, tag: Int) {
        reader.readUnknownField(tag)
    }
}

/** A configuration that the server holds: its code, type, version and where to fetch it. */
class UpdateConfigItem(
    val configCode: String? = null,
    val type: Int? = null,
    val version: Int? = null,
    val url: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateConfigItem, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UpdateConfigItem> = object : ProtoAdapter<UpdateConfigItem>(FieldEncoding.LENGTH_DELIMITED, UpdateConfigItem::class.java) {
            override fun decode(reader: ProtoReader): UpdateConfigItem {
                var code: String? = null
                var type: Int? = null
                var version: Int? = null
                var url: String? = null
                val unknown = MessageDecodeUtil.decodeMessage(reader) { tag ->
                    when (tag) {
                        1 -> code = STRING.decode(reader)
                        2 -> type = INT32.decode(reader)
                        3 -> version = INT32.decode(reader)
                        4 -> url = STRING.decode(reader)
                        else -> MessageDecodeUtil.skipField(reader, tag)
                    }
                }
                return UpdateConfigItem(code, type, version, url, unknown)
            }

            override fun encode(writer: ProtoWriter, value: UpdateConfigItem) {
                STRING.encodeWithTag(writer, 1, value.configCode)
                INT32.encodeWithTag(writer, 2, value.type)
                INT32.encodeWithTag(writer, 3, value.version)
                STRING.encodeWithTag(writer, 4, value.url)
                writer.writeBytes(value.unknownFields)
            }

            override fun encodedSize(value: UpdateConfigItem): Int =
                STRING.encodedSizeWithTag(1, value.configCode) + INT32.encodedSizeWithTag(2, value.type) +
                    INT32.encodedSizeWithTag(3, value.version) + STRING.encodedSizeWithTag(4, value.url) +
                    value.unknownFields.size

            override fun redact(value: UpdateConfigItem) = value
        }
    }
}

/** The device a request comes from. */
class SystemCondition(
    val region: String? = null,
    val osVersion: String? = null,
    val romVersion: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SystemCondition, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SystemCondition> = object : ProtoAdapter<SystemCondition>(FieldEncoding.LENGTH_DELIMITED, SystemCondition::class.java) {
            override fun decode(reader: ProtoReader): SystemCondition {
                var region: String? = null
                var os: String? = null
                var rom: String? = null
                val unknown = MessageDecodeUtil.decodeMessage(reader) { tag ->
                    when (tag) {
                        1 -> region = STRING.decode(reader)
                        2 -> os = STRING.decode(reader)
                        3 -> rom = STRING.decode(reader)
                        else -> MessageDecodeUtil.skipField(reader, tag)
                    }
                }
                return SystemCondition(region, os, rom, unknown)
            }

            override fun encode(writer: ProtoWriter, value: SystemCondition) {
                STRING.encodeWithTag(writer, 1, value.region)
                STRING.encodeWithTag(writer, 2, value.osVersion)
                STRING.encodeWithTag(writer, 3, value.romVersion)
                writer.writeBytes(value.unknownFields)
            }

            override fun encodedSize(value: SystemCondition): Int =
                STRING.encodedSizeWithTag(1, value.region) + STRING.encodedSizeWithTag(2, value.osVersion) +
                    STRING.encodedSizeWithTag(3, value.romVersion) + value.unknownFields.size

            override fun redact(value: SystemCondition) = value
        }
    }
}

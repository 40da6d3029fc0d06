/*
 * Gzips and gunzips byte arrays in memory through Okio, and adapts files and Java streams to Okio
 * sources and sinks. gzip chains output stream, sink, GzipSink and buffer, while unGzip reverses
 * that with GzipSource.
 */
package app.upgrade.config

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString
import okio.GzipSink
import okio.GzipSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source

fun ByteArray.gzip(): ByteArray {
    val result = ByteArrayOutputStream(size)
    result.use {
        result.toSkin().toGzip().toBuffer().use { zipSink ->
            zipSink.write(this)
        }
        // The inner use has already closed the gzip sink, which writes its trailer, so the bytes
        // are complete here.
        return result.toByteArray()
    }
}

fun OutputStream.toSkin(): Sink = this.sink()

internal fun Sink.toGzip(): GzipSink = GzipSink(this)

internal fun Sink.toBuffer(): BufferedSink = this.buffer()

internal fun File.toSink(): Sink = this.sink()

internal fun File.toSource(): Source = this.source()
fun ByteString.sizes(): Int = size

fun InputStream.toSource(): Source = this.source()

fun Source.toGzip(): GzipSource = GzipSource(this)

fun Source.toBuffer(): BufferedSource = this.buffer()

fun ByteArray.unGzip(): ByteArray {
    val inBuffer = GzipSource(ByteArrayInputStream(this).source()).buffer()
    // Reads to exhaustion, so the whole inflated payload is held in memory.
    val output = inBuffer.readByteArray()
    inBuffer.close()
    return output
}

/** Size of the unknown fields that a message writes back after its known ones. */
object UnknownFieldsSizer {
    /**
     * Returns the raw byte count, with no tag or length prefix added.
     */
    fun encodedSize(unknownFields: ByteString): Int = unknownFields.size
}

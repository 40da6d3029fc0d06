package app.upgrade.config

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import tc.a0_2
import tc.c0_2
import tc.e_2
import tc.f_2
import tc.g_2
import tc.l_2
import tc.m_2
import tc.p_2

fun ByteArray.gzip(): ByteArray {
    // Initial capacity equals the input length; the stream grows if the output is larger.
    val result = ByteArrayOutputStream(size)
    result.use {
        result.toSkin().toGzip().toBuffer().use { zipSink ->
            zipSink.S(this)
        }
        // Read only after the inner use has closed zipSink, so all written bytes are included.
        return result.toByteArray()
    }
}

fun OutputStream.toSkin(): a0_2 = p_2.e(this)

internal fun a0_2.toGzip(): l_2 = l_2(this)

internal fun a0_2.toBuffer(): e_2 = p_2.a(this)

internal fun File.toSink(): a0_2 = p_2.g(this, false, 1, null)

internal fun File.toSource(): c0_2 = p_2.h(this)
fun g_2.sizes(): Int = t()

fun InputStream.toSource(): c0_2 = p_2.i(this)

fun c0_2.toGzip(): m_2 = m_2(this)

fun c0_2.toBuffer(): f_2 = p_2.b(this)

fun ByteArray.unGzip(): ByteArray {
    val inBuffer = p_2.b(m_2(p_2.i(ByteArrayInputStream(this))))
    val output = inBuffer.J()
    inBuffer.close()
    return output
}

// Stand-in for the on-device AI unit's connection callback (obfuscated name as the app calls it):
// a() connected, b(code) failed, i() disconnected.
package com.oplus.aiunit.core.callback

interface b_2 {
    fun a()
    fun b(errCode: Int)
    fun i() {}
}

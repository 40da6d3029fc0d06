/*
 * Lazily builds one instance per holder with double-checked locking. The creator's argument
 * matters only on the first call.
 */
package com.oplus.scanengine.common.utils

open class SingletonHolder<out T : Any, in A>(private var creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}

/*
 * Joins h_2 and i_2 over key type T and value type V, adding no members.
 */
package yb

interface f_2<T, V> : h_2<T, V>, i_2<V>

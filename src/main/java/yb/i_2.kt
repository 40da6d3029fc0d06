/*
 * Extends a_2 with value type V and declares no members of its own.
 */
package yb

interface i_2<V> : a_2<V>

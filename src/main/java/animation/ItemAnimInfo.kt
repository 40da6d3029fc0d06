/*
 * Records the current scale of the item at one list index.
 */
package animation

data class ItemAnimInfo(val index: Int, var scale: Float)

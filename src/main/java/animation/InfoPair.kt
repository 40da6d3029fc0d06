/*
 * Couples an item's scale state with its optional spring and target scale.
 */
package animation

import spring.ViewAnimator

data class InfoPair(
    val itemAnimInfo: ItemAnimInfo,
    var springAnimation: ViewAnimator?,
    var targetScale: Float,
)

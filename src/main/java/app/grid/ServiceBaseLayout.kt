/*
 * Open DefaultItemAnimator subclass, adding nothing, that AnimationConfig extends.
 */
package app.grid

import androidx.recyclerview.widget.DefaultItemAnimator

open class ServiceBaseLayout : DefaultItemAnimator() {

    companion object

}

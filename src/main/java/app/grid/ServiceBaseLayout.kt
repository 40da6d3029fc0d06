package app.grid

import androidx.recyclerview.widget.t_2

/**
 * Open so AnimationConfig can extend it; the companion object is empty.
 */
open class ServiceBaseLayout : t_2() {

    companion object

}

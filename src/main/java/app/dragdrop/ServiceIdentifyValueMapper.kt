/*
 * Maps a service-identify bean to its value for joining, giving an empty string when the value is
 * null.
 */
package app.dragdrop

import com.oplus.zalviro.permanent.repository.database.ServiceConditionServiceIdentifyBean

internal object ServiceIdentifyValueMapper : (ServiceConditionServiceIdentifyBean) -> CharSequence {
    override fun invoke(it: ServiceConditionServiceIdentifyBean): CharSequence {
        return it.serviceConditionServiceIdentifyValue ?: ""
    }
}

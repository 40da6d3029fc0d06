/*
 * Applies the same test as UnitNameFilter: an IUnit matches when its name under key equals
 * unitName, or impl.isSystemApp is false for it.
 */
package app.rensalia.client

import com.oplus.aiunit.core.IUnit

internal class UnitNameFilterAlt(
    private val impl: RensaLiaImpl,
    private val key: String,
    private val unitName: String
) :
    (IUnit) -> kotlin.Boolean {
    override fun invoke(iUnit: IUnit): kotlin.Boolean {
        val normalizedName = impl.getUnitName(iUnit, key)
        return normalizedName == this.unitName || !impl.isSystemApp(
            iUnit
        )
    }
}

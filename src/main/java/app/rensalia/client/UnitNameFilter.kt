/*
 * Matches an IUnit when impl.getUnitName with key equals unitName, or when impl.isSystemApp is
 * false for it, whatever its name.
 */
package app.rensalia.client

import com.oplus.aiunit.core.IUnit

internal class UnitNameFilter(
    private val impl: RensaLiaImpl,
    private val key: String,
    private val unitName: String
) :
    (IUnit) -> kotlin.Boolean {
    override fun invoke(iUnit: IUnit): kotlin.Boolean {
        val name = impl.getUnitName(iUnit, key)
        return name == this.unitName || !impl.isSystemApp(iUnit)
    }
}

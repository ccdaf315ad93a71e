/*
 * Supplies a new random UUID string on each get call, passed through checkNotNull.
 */
package ads.core

import java.util.UUID

internal class UuidSupplier : Supplier {
    override fun get(): Any {
        val uuid = UUID.randomUUID().toString()
        return ProvisionChecks.checkNotNull(uuid) as String
    }
}

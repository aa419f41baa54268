/*
 * Serializable wrapper carrying a single required id string.
 */
package ke.co.vivace.portal

import kotlinx.serialization.Serializable

@Serializable
data class UnitId(
    val id: String,
)

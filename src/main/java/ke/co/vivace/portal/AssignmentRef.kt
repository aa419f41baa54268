/*
 * Serializable assignment reference: JSON key unit_id maps to unitId, and a missing title decodes
 * as null.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssignmentRef(
    val id: String,
    @SerialName("unit_id") val unitId: String?,
    val title: String? = null,
)

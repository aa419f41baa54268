/*
 * Holds one progress record for a course unit, mapping snake_case JSON keys to properties; both
 * timestamps default to null.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnitProgress(
    val id: String,
    @SerialName("unit_id") val unitId: String,
    val status: String,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("completed_at") val completedAt: String? = null
)

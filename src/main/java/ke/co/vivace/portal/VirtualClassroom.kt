/*
 * Serializable row shape for a classroom that maps snake_case columns via SerialName. Absent
 * optional fields default to a null description, active, and a capacity of 30.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VirtualClassroom(
    val id: String,
    val name: String,
    @SerialName("meeting_url") val meetingUrl: String,
    val description: String? = null,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("max_capacity") val maxCapacity: Int? = 30
)

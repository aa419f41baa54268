package ke.co.vivace.portal

import kotlinx.serialization.Serializable

/**
 * Only id and title are selected when a unit's assignments are checked before completing it.
 */
@Serializable
data class UnitAssignment(
    val id: String,
    val title: String
)

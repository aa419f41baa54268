/*
 * Holds a cohort's name and active flag, read from JSON "is_active".
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Cohort(
    val name: String,
    @SerialName("is_active") val isActive: Boolean
)

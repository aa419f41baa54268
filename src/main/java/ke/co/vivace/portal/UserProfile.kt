package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A row of profiles. Every field defaults to null, so a partly filled profile still decodes.
 */
@Serializable
data class UserProfile(
    @SerialName("full_name") val fullName: String? = null,
    val email: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val role: String? = null,
    @SerialName("admission_number") val admissionNumber: String? = null,
    val cohort: String? = null,
    val phone: String? = null
)

package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The teacher's profile embedded in a course; a missing name decodes as null.
 */
@Serializable
data class TeacherInfo(
    @SerialName("full_name") val fullName: String? = null
)

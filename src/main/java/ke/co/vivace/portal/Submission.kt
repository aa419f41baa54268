/*
 * Decodes a submission row, mapping assignment_id to assignmentId; status may be absent.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Submission(
    @SerialName("assignment_id") val assignmentId: String,
    val status: String? = null
)

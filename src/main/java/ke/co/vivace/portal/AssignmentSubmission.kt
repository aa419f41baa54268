/*
 * Serializable submission state for one assignment, keyed by assignment_id; status, graded_at,
 * score and feedback all default to null, so sparse payloads still decode.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssignmentSubmission(
    @SerialName("assignment_id") val assignmentId: String,
    val status: String? = null,
    @SerialName("graded_at") val gradedAt: String? = null,
    val score: Double? = null,
    val feedback: String? = null,
)

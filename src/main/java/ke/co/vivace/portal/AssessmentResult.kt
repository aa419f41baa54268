/*
 * Serializable result of one assessment for one student: a score, with optional feedback text.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssessmentResult(
    val id: String,
    val score: Double,
    val feedback: String? = null,
    @SerialName("student_id") val studentId: String
)

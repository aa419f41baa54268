/*
 * Serializable settings for an assessment: a required maximum score and an optional course id.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssessmentConfig(
    @SerialName("max_score") val maxScore: Int,
    @SerialName("course_id") val courseId: String? = null
)

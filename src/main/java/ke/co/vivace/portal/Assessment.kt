/*
 * Holds one assessment record as decoded from JSON, with its optional course details and results.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake-case keys are mapped by SerialName, and the JSON key "result" fills results. Keys with
 * defaults may be absent and then become null, while a missing required key fails decoding.
 */
@Serializable
data class Assessment(
    val id: String,
    val title: String,
    val description: String? = null,
    val date: String,
    val duration: String? = null,
    @SerialName("max_score")
    val maxScore: Int,
    @SerialName("assessment_type")
    val type: String,
    val cohort: String? = null,
    @SerialName("course_id")
    val courseId: String,
    val course: CourseDetails? = null,
    @SerialName("result")
    val results: List<AssessmentResult>? = null
)

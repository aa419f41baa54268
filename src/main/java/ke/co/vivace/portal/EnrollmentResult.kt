/*
 * Models one decoded enrollment record, including its nested course details.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class EnrollmentResult(
    val id: String? = null,
    val status: String? = null,
    @SerialName("course_id") val courseId: String? = null,
    @SerialName("enrollment_date") val enrollmentDate: String? = null,
    val course: CourseDetails? = null
)

/*
 * Serializable enrollment record tying a status and an enrollment_date to a course with units;
 * cohort is the only field that may be absent.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseEnrollmentFull(
    val id: String,
    val status: String,
    @SerialName("enrollment_date")
    val enrollmentDate: String,
    val cohort: String? = null,
    val course: CourseWithUnits
)

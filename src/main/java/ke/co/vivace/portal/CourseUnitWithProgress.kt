package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A row of units. progress is not decoded: the coursework screen sets it from unit_progress.
 */
@Serializable
data class CourseUnitWithProgress(
    val id: String,
    val title: String,
    @SerialName("course_id") val courseId: String? = null,
    val cohort: String? = null,
    @SerialName("sequence_number") val sequenceNumber: Int = 0,
    val duration: String? = null,
    @Transient var progress: UnitProgress? = null
)

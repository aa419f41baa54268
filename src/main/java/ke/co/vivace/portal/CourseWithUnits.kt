package ke.co.vivace.portal

import kotlinx.serialization.Serializable

// Course with units

@Serializable
data class CourseWithUnits(
    val id: String,
    val name: String,
    val description: String? = null,
    val level: String? = null,
    val category: String? = null,
    val duration: String? = null,
    val teacher: TeacherInfo? = null,
    var units: List<CourseUnitWithProgress>? = null
)

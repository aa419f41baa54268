/*
 * Serializable course record in which every field, the teacher included, defaults to null when its
 * key is absent.
 */
package ke.co.vivace.portal

import kotlinx.serialization.Serializable

@Serializable
data class CourseDetails(
    val id: String? = null,
    val name: String? = null,
    val level: String? = null,
    val category: String? = null,
    val duration: String? = null,
    val teacher: TeacherInfo? = null
)

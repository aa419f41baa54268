/*
 * Holds a serializable course record: only id and name are required, and credits defaults to 0
 * rather than null.
 */
package ke.co.vivace.portal

import kotlinx.serialization.Serializable

@Serializable
data class Course(
    val id: String,
    val name: String,
    val description: String? = null,
    val level: String? = null,
    val category: String? = null,
    val duration: String? = null,
    val credits: Int? = 0,
    val teacher: TeacherInfo? = null
)

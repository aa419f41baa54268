/*
 * Serializable record of one course unit; only id and title are required.
 */
package ke.co.vivace.portal

import kotlinx.serialization.Serializable

/**
 * Missing code, description or sequence decode as null, null and 0.
 */
@Serializable
data class CourseUnit(
    val id: String,
    val title: String,
    val code: String? = null,
    val description: String? = null,
    val sequence: Int = 0
)

/*
 * Holds a unit decoded with kotlinx.serialization; each field after title defaults to null when
 * missing from the input.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnitDetail(
    val id: String,
    val title: String,
    val description: String? = null,
    val duration: String? = null,
    @SerialName("learning_objectives")
    val learningObjectives: List<String>? = null,
    val assignments: List<UnitAssignmentWithSubmission>? = null,
)

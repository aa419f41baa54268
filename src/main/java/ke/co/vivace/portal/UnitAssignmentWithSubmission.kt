package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A row of unit_assignments. submission is not decoded: the unit screen sets the student's own.
 */
@Serializable
data class UnitAssignmentWithSubmission(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("due_date") val dueDate: String? = null,
    @SerialName("total_points") val totalPoints: Int? = null,
    @Transient var submission: AssignmentSubmission? = null
)

/*
 * Holds one fee record decoded from JSON; only id and total_fee must be present.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing registration_fee or tuition_fee decodes as 0.0, but an explicit JSON null stays null.
 */
@Serializable
data class FeeStructure(
    val id: String,
    val level: String? = null,
    @SerialName("course_id") val courseId: String? = null,
    @SerialName("total_fee") val totalFee: Double,
    @SerialName("registration_fee") val registrationFee: Double? = 0.0,
    @SerialName("tuition_fee") val tuitionFee: Double? = 0.0
)

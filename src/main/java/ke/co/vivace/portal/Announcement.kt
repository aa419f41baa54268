/*
 * One announcements row decoded from JSON, with created_at mapped to createdAt.
 */
package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val id: String,
    val title: String,
    val content: String,
    @SerialName("created_at") val createdAt: String
)

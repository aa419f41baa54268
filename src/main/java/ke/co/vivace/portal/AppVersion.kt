package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A row of app_versions; a missing is_mandatory counts as optional.
 */
@Serializable
data class AppVersion(
    @SerialName("version_code") val versionCode: Int,
    @SerialName("version_name") val versionName: String,
    @SerialName("download_url") val downloadUrl: String,
    @SerialName("is_mandatory") val isMandatory: Boolean = false
)

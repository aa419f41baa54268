/*
 * Pairs a numeric score with its assessment settings, which may be null.
 */
package ke.co.vivace.portal

import kotlinx.serialization.Serializable

@Serializable
data class GradeResult(val score: Double, val assessment: AssessmentConfig?)

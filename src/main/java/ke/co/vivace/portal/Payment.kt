package ke.co.vivace.portal

import kotlinx.serialization.Serializable

/**
 * Only the amount of a payment is read for the dashboard's balance.
 */
@Serializable
data class Payment(
    val amount: Double
)

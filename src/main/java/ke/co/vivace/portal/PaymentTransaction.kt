package ke.co.vivace.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A row of payments; status is the payment_status column. Receipt number and payment date may be
 * absent.
 */
@Serializable
data class PaymentTransaction(
    val amount: Double,
    @SerialName("payment_status") val status: String,
    @SerialName("payment_type") val paymentType: String,
    @SerialName("receipt_number") val receiptNumber: String? = null,
    @SerialName("payment_date") val paymentDate: String? = null,
    @SerialName("created_at") val createdAt: String
)

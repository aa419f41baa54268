/*
 * Binds each PaymentTransaction to an item_payment row, with the row's views looked up once per
 * holder.
 */
package ke.co.vivace.portal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists every payment, whatever its status; a tap on a row reports its payment.
 */
class PaymentsAdapter(
    private val payments: List<PaymentTransaction>,
    private val onClick: (PaymentTransaction) -> Unit
) : RecyclerView.Adapter<PaymentsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)
        val tvReceipt: TextView = view.findViewById(R.id.tvReceipt)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = payments[position]
        // amount is a Double, so its default text keeps the decimal: 5000 shows as "KES 5000.0".
        holder.tvAmount.text = "KES ${item.amount}"
        // Underscores become spaces and the text is upper-cased: "bank_transfer" shows as "BANK
        // TRANSFER".
        holder.tvDesc.text = item.paymentType.replace("_", " ").uppercase()
        // A null receipt number reads "Receipt: Pending".
        holder.tvReceipt.text = "Receipt: ${item.receiptNumber ?: "Pending"}"
        holder.tvStatus.text = item.status.uppercase()
        // Set again on every bind so that a recycled view reports the payment it now shows, not an
        // earlier one.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = payments.size
}

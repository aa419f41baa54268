/*
 * Shows a student's fee position: it loads payments, active enrollments and active fee structures
 * from Supabase at the same time, then works out total paid, total required and outstanding
 * balance. It shows these as summary amounts, per-course fee rows and a tappable payments list.
 * onViewCreated binds views and listeners, then starts one fetch. The three calc fields it fills
 * are read again later by the statement dialog, so that dialog shows whatever the last load
 * stored, starting from zero. Receipt and statement dialogs are built on demand, and every link
 * opens through openUrl in an external app.
 */
package ke.co.vivace.portal

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class FinanceFragment : Fragment() {

    private lateinit var tvTotalPaid: TextView
    private lateinit var tvOutstanding: TextView
    private lateinit var rvPayments: RecyclerView
    private lateinit var btnStatement: MaterialButton
    private lateinit var llRequiredFeesContainer: LinearLayout
    private lateinit var btnDocGrades: View
    private lateinit var btnDocDiploma: View
    private lateinit var btnDocLetter: View

    /**
     * Totals from the most recent load, kept so showStatementDialog can show them without querying
     * again; they stay 0.0 until a load assigns them.
     */
    private var calcTotalPaid: Double = 0.0
    private var calcTotalRequired: Double = 0.0
    private var calcOutstanding: Double = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_finance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTotalPaid = view.findViewById(R.id.tvTotalPaidAmount)
        tvOutstanding = view.findViewById(R.id.tvOutstandingAmount)
        rvPayments = view.findViewById(R.id.rvPayments)
        btnStatement = view.findViewById(R.id.btnStatement)
        llRequiredFeesContainer = view.findViewById(R.id.llRequiredFeesContainer)
        btnDocGrades = view.findViewById(R.id.btnDocGrades)
        btnDocDiploma = view.findViewById(R.id.btnDocDiploma)
        btnDocLetter = view.findViewById(R.id.btnDocLetter)

        rvPayments.layoutManager = LinearLayoutManager(context)

        // Fee documents are opened in an external viewer
        btnDocGrades.setOnClickListener { openUrl("https://portal.academy.example/resources/GRADES%20FEE%20STRUCTURE.pdf") }
        btnDocDiploma.setOnClickListener { openUrl("https://portal.academy.example/resources/DIPLOMA%20FEE%20STRUCTURE.pdf") }
        btnDocLetter.setOnClickListener { openUrl("https://portal.academy.example/resources/FEE%20LETTER.pdf") }

        btnStatement.setOnClickListener { showStatementDialog() }

        fetchFinanceData()
    }

    private fun fetchFinanceData() {
        // In the supervisor scope a failed query fails only its await, which the catch below handles.
        lifecycleScope.launch { supervisorScope {
            try {
                // With no signed-in user the coroutine ends before any query, and the views keep
                // their layout defaults.
                val currentUser = SupabaseClient.client.auth.currentUserOrNull() ?: return@supervisorScope

                // All three queries start before any await, so the total wait is about that of the
                // slowest query rather than their sum.
                val paymentsDeferred = async {
                    SupabaseClient.client.from("payments").select {
                        filter { eq("student_id", currentUser.id) }
                        order("created_at", Order.DESCENDING)
                    }.decodeList<PaymentTransaction>()
                }

                // The embedded course:courses(...) selection brings each enrollment's course name
                // and level in the same request; fee matching and row labels both rely on it.
                val enrollmentsDeferred = async {
                    SupabaseClient.client.from("course_enrollments").select(
                        columns = Columns.list("id", "course_id", "status", "course:courses(id, name, level)")
                    ) {
                        filter {
                            eq("student_id", currentUser.id)
                            isIn("status", listOf("enrolled", "pending"))
                        }
                    }.decodeList<EnrollmentResult>()
                }

                val feeStructuresDeferred = async {
                    SupabaseClient.client.from("fee_structures").select {
                        filter {
                            eq("is_active", true)
                        }
                    }.decodeList<FeeStructure>()
                }

                // If any query failed, its await throws here, before any field or view is touched,
                // so a failed load leaves the previous totals and rows in place.
                val payments = paymentsDeferred.await()
                val enrollments = enrollmentsDeferred.await()
                val feeStructures = feeStructuresDeferred.await()

                // Only payments with status "completed" count as paid, though every fetched
                // payment still appears in the list. For example, completed 5000 plus pending 3000
                // gives a total paid of 5000.
                calcTotalPaid = payments.filter { it.status == "completed" }.sumOf { it.amount }

                // Calculate required fees based on enrollments
                calcTotalRequired = 0.0
                // Clears old rows so a repeated load does not stack a second copy of the fee rows.
                llRequiredFeesContainer.removeAllViews()

                for (enrollment in enrollments) {
                    // The course's own structure wins; only without one does a structure for the
                    // course's level apply. Enrollments with no matching structure add nothing to
                    // the required total and get no row.
                    val structure = feeStructures.find { it.courseId == enrollment.courseId }
                        ?: feeStructures.find { it.level == enrollment.course?.level }
                    if (structure != null) {
                        calcTotalRequired += structure.totalFee
                        // Add row
                        val courseName = enrollment.course?.name ?: "Course"
                        addRequiredFeeRow(courseName, structure.totalFee)
                    }
                }

                // Clamped at zero, so overpayment shows as no balance rather than a credit. For
                // example, required 30000 and paid 12000 gives 18000, while required 30000 and
                // paid 35000 gives 0.
                calcOutstanding = maxOf(0.0, calcTotalRequired - calcTotalPaid)

                val format = NumberFormat.getCurrencyInstance(Locale("en", "KE"))

                // The replace only changes output that contains "KES", inserting a space after it;
                // other currency text passes through unchanged.
                tvTotalPaid.text = format.format(calcTotalPaid).replace("KES", "KES ")
                tvOutstanding.text = format.format(calcOutstanding).replace("KES", "KES ")

                // Highlight outstanding if > 0
                if (calcOutstanding > 0) {
                    tvOutstanding.setTextColor(ContextCompat.getColor(requireContext(), R.color.academic_error))
                } else {
                    tvOutstanding.setTextColor(ContextCompat.getColor(requireContext(), R.color.academic_success))
                }

                // A new adapter is set on each load, replacing the previous list, and each row's
                // tap opens that payment's receipt.
                rvPayments.adapter = PaymentsAdapter(payments) { payment ->
                    showReceiptDialog(payment)
                }

            } catch (e: Exception) {
                // Coroutine cancellation, such as when the lifecycle ends, is rethrown so it is
                // not reported to the user as a load error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Error loading finance data", Toast.LENGTH_SHORT).show()
            }
        } }
    }

    /**
     * Unlike the summary totals, row amounts use the default-locale number format with a literal
     * "KES " prefix; in an English locale 45000.0 becomes "KES 45,000".
     */
    private fun addRequiredFeeRow(courseName: String, amount: Double) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fee_row, llRequiredFeesContainer, false)
        val tvName = view.findViewById<TextView>(R.id.tvFeeCourseName)
        val tvAmount = view.findViewById<TextView>(R.id.tvFeeAmount)

        tvName.text = courseName
        tvAmount.text = "KES " + NumberFormat.getInstance().format(amount)
        llRequiredFeesContainer.addView(view)
    }

    private fun showReceiptDialog(payment: PaymentTransaction) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receipt, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).create()

        dialogView.findViewById<TextView>(R.id.tvReceiptNo).text = "Receipt No: ${payment.receiptNumber ?: "Pending"}"
        // Without a payment date it takes the first ten characters of createdAt, which for an
        // ISO-8601 timestamp is its date part.
        dialogView.findViewById<TextView>(R.id.tvReceiptDate).text = "Date: ${payment.paymentDate ?: payment.createdAt.take(10)}"
        // The amount is printed by Double's string conversion, so 1500.0 appears as "KES 1500.0",
        // not in the grouped format used elsewhere.
        dialogView.findViewById<TextView>(R.id.tvReceiptAmount).text = "Amount: KES ${payment.amount}"
        // For example, a payment type of "tuition_fee" is shown as "TUITION FEE".
        dialogView.findViewById<TextView>(R.id.tvReceiptType).text = "Type: ${payment.paymentType.replace("_", " ").uppercase()}"
        dialogView.findViewById<TextView>(R.id.tvReceiptStatus).text = "Status: ${payment.status.uppercase()}"

        dialogView.findViewById<Button>(R.id.btnCloseReceipt).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
    private fun showStatementDialog() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).create()

        // Uses the same formatter and KES spacing as the summary amounts, so the statement matches
        // what is on screen.
        val format = NumberFormat.getCurrencyInstance(Locale("en", "KE"))

        // Populate the dialog with the last computed totals
        dialogView.findViewById<TextView>(R.id.tvStmtRequired).text = format.format(calcTotalRequired).replace("KES", "KES ")
        dialogView.findViewById<TextView>(R.id.tvStmtPaid).text = format.format(calcTotalPaid).replace("KES", "KES ")
        dialogView.findViewById<TextView>(R.id.tvStmtBalance).text = format.format(calcOutstanding).replace("KES", "KES ")

        // Link out to the web portal
        dialogView.findViewById<Button>(R.id.btnOpenWebPortal).setOnClickListener {
            // The dialog is dismissed right after the viewer is launched, so it is gone when the
            // user returns.
            openUrl("https://portal.academy.example")
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun openUrl(url: String) {
        // Passes the URL to whichever installed app handles ACTION_VIEW for it, such as a browser
        // or PDF viewer.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

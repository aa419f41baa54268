/*
 * Shows a list of assignments with their submission state as RecyclerView rows, each row giving
 * the title, description, points, due date and a colored status badge. onBindViewHolder chooses
 * the badge style, the action button label and whether feedback is visible from the submission
 * status. A tap on the button passes that row's item to the onActionClick callback. The adapter
 * reads the list by position and never modifies it.
 */
package ke.co.vivace.portal

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Locale

class AssignmentsAdapter(
    private val assignments: List<UnitAssignmentWithSubmission>,
    private val onActionClick: (UnitAssignmentWithSubmission) -> Unit
) : RecyclerView.Adapter<AssignmentsAdapter.ViewHolder>() {

    /**
     * Looks up each row's views once, so binding does not repeat findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvAssignTitle)
        val tvDesc: TextView = view.findViewById(R.id.tvAssignDesc)
        val tvDue: TextView = view.findViewById(R.id.tvDueDate)
        val tvPoints: TextView = view.findViewById(R.id.tvPoints)
        val tvStatus: TextView = view.findViewById(R.id.tvStatusBadge)
        val btnAction: MaterialButton = view.findViewById(R.id.btnAction)
        
        // Feedback Views
        val feedbackLayout: View = view.findViewById(R.id.feedbackLayout)
        val tvFeedback: TextView = view.findViewById(R.id.tvFeedback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_assignment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = assignments[position]
        val submission = item.submission

        holder.tvTitle.text = item.title
        holder.tvDesc.text = item.description
        // A missing totalPoints shows as "0 pts".
        holder.tvPoints.text = "${item.totalPoints ?: 0} pts"
        
        // Format Date
        holder.tvDue.text = "Due: ${formatDate(item.dueDate)}"

        // Status Logic
        val status = submission?.status ?: "pending"
        // A null submission counts as "pending", so the badge reads PENDING.
        holder.tvStatus.text = status.uppercase()

        // Every branch sets the visibility of both the button and the feedback panel, because
        // recycled rows keep the state of the item they last showed; a row reused from a graded
        // item would otherwise keep its hidden button.
        when (status) {
            "graded" -> {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_green)
                holder.tvStatus.setTextColor(Color.WHITE)
                holder.btnAction.visibility = View.GONE // No more actions, just view grade
                
                // Show Feedback
                if (submission?.feedback?.isNotEmpty() == true) {
                    // Feedback is shown only when the text is non-null and non-empty.
                    holder.feedbackLayout.visibility = View.VISIBLE
                    holder.tvFeedback.text = "Feedback: ${submission.feedback}"
                } else {
                    holder.feedbackLayout.visibility = View.GONE
                }
            }
            "submitted" -> {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_blue)
                holder.tvStatus.setTextColor(Color.WHITE)
                holder.btnAction.visibility = View.VISIBLE
                holder.btnAction.text = "Update Submission"
                holder.feedbackLayout.visibility = View.GONE
            }
            else -> { // Pending
                // Any status other than "graded" or "submitted" lands here.
                holder.tvStatus.setBackgroundResource(R.drawable.bg_badge_gray)
                holder.tvStatus.setTextColor(Color.DKGRAY)
                holder.btnAction.visibility = View.VISIBLE
                holder.btnAction.text = "Submit Assignment"
                holder.feedbackLayout.visibility = View.GONE
            }
        }

        // Set on every bind, which replaces the old listener so a tap reports the item now shown.
        holder.btnAction.setOnClickListener { onActionClick(item) }
    }

    override fun getItemCount() = assignments.size

    /**
     * Null gives "No Due Date"; otherwise the date is shown as a short month and day in the
     * default locale, and any parse failure returns the raw string unchanged.
     */
    private fun formatDate(dateStr: String?): String {
        if (dateStr == null) return "No Due Date"
        return try {
            // Parse only the date part of an ISO-8601 timestamp
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
            // Cutting at "T" drops the time and zone, so only the calendar date is parsed.
            val date = inputFormat.parse(dateStr.substringBefore("T"))
            outputFormat.format(date!!)
        } catch (e: Exception) {
            dateStr
        }
    }
}

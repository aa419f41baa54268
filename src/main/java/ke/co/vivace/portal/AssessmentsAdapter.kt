/*
 * Fills RecyclerView rows with assessments. Each row shows the assessment's first result as a
 * percentage badge and a raw score, or a disabled pending button when there is no result.
 * ViewHolder looks up the row's views once per inflated row, and onBindViewHolder fills them for
 * each position. Tapping the enabled button passes the assessment and its result to the caller's
 * callback.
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

class AssessmentsAdapter(private val assessments: List<Assessment>, private val onResultClick: (Assessment, AssessmentResult) -> Unit) : RecyclerView.Adapter<AssessmentsAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tvDate)
        val tvType: TextView = view.findViewById(R.id.tvType)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvCourse: TextView = view.findViewById(R.id.tvCourse)
        val tvScore: TextView = view.findViewById(R.id.tvScore)
        val tvStatus: TextView = view.findViewById(R.id.tvStatusText)
        val btnView: MaterialButton = view.findViewById(R.id.btnViewReport)
        /**
         * The parent of the score badge is hidden as a whole when a row has no result.
         */
        val scoreContainer: View = tvScore.parent as View
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_assessment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = assessments[position]
        // Only the first result is used, and a null list and an empty list both lead to the
        // pending branch.
        val result = item.results?.firstOrNull()

        holder.tvTitle.text = item.title
        // With no course this shows "General • " followed by an empty level.
        holder.tvCourse.text = "${item.course?.name ?: "General"} • ${item.course?.level ?: ""}"
        holder.tvType.text = item.type.uppercase()
        holder.tvDate.text = formatDate(item.date)

        // Rows are recycled, so both branches set visibility and the enabled state to clear what
        // the previous item left.
        if (result != null) {
            holder.scoreContainer.visibility = View.VISIBLE
            holder.btnView.visibility = View.VISIBLE
            holder.btnView.text = "View Result Slip"
            holder.btnView.isEnabled = true

            // Calculate percentage
            val percentage = (result.score / item.maxScore) * 100

            // Badge shows Percentage
            holder.tvScore.text = "${percentage.toInt()}%"

            // Status shows raw score out of the maximum
            holder.tvStatus.text = "Score: ${result.score}/${item.maxScore}"
            holder.tvStatus.setTextColor(Color.parseColor("#10B981"))

            holder.btnView.setOnClickListener { onResultClick(item, result) }
        } else {
            holder.scoreContainer.visibility = View.GONE
            holder.btnView.visibility = View.VISIBLE
            holder.btnView.text = "Pending / Upcoming"
            holder.btnView.isEnabled = false
        }
    }

    override fun getItemCount() = assessments.size

    private fun formatDate(dateStr: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
            // Keeps only the text before the first "T", which drops any time part. A string
            // without a "T" is parsed whole.
            val date = inputFormat.parse(dateStr.substringBefore("T"))
            outputFormat.format(date!!).uppercase()
        } catch (e: Exception) { dateStr }
    }
}

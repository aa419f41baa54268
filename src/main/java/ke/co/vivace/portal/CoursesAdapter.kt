/*
 * Binds each course enrollment into a card whose units appear as rows in a collapsible container,
 * with all rows built fresh on every bind. A row click is passed to onUnitClick. The row's button
 * is passed to onUnitAction with "start" or "complete", chosen from the unit's progress status.
 * The adapter keeps no progress state of its own, so a button's label and enabled state change
 * only when that position is bound again with new data.
 */
package ke.co.vivace.portal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/**
 * Positions map directly onto enrollments, which is read on every bind and for the item count.
 */
class CoursesAdapter(
    private val enrollments: List<CourseEnrollmentFull>,
    private val onUnitClick: (CourseUnitWithProgress) -> Unit,
    private val onUnitAction: (CourseUnitWithProgress, String) -> Unit
) : RecyclerView.Adapter<CoursesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val tvCourseName: TextView = view.findViewById(R.id.tvCourseName)
        val tvInstructor: TextView = view.findViewById(R.id.tvInstructor)
        val btnToggle: TextView = view.findViewById(R.id.btnToggleUnits)
        val llUnitsContainer: LinearLayout = view.findViewById(R.id.llUnitsContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = enrollments[position]
        val course = item.course
        
        holder.tvCourseName.text = course.name
        // A missing teacher or category falls back to fixed placeholder text rather than leaving
        // the view blank.
        holder.tvInstructor.text = course.teacher?.fullName ?: "Instructor Assigned"
        holder.tvCategory.text = course.category?.uppercase() ?: "COURSE"
        // Only the first character is upper-cased, so "active" shows as "Active" and an empty
        // status stays empty.
        holder.tvStatus.text = item.status.replaceFirstChar { it.uppercase() }

        // Each bind starts collapsed, as a recycled holder may have been expanded for another course.
        holder.llUnitsContainer.visibility = View.GONE
        holder.btnToggle.text = "View Course Units"

        // Expand/Collapse the units list
        holder.btnToggle.setOnClickListener {
            // The expanded state lives only in the container's visibility, so it is not kept for a
            // position once its holder is rebound.
            if (holder.llUnitsContainer.visibility == View.VISIBLE) {
                holder.llUnitsContainer.visibility = View.GONE
                holder.btnToggle.text = "View Course Units"
            } else {
                holder.llUnitsContainer.visibility = View.VISIBLE
                holder.btnToggle.text = "Hide Course Units"
            }
        }

        // Populate Units into the container
        holder.llUnitsContainer.removeAllViews()
        // The container was emptied just above, so recycled rows from another course never pile
        // up. Null units leave it empty.
        course.units?.forEach { unit ->
            val unitView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_unit_row, holder.llUnitsContainer, false)
            
            val tvSequence = unitView.findViewById<TextView>(R.id.tvSequence)
            val tvTitle = unitView.findViewById<TextView>(R.id.tvUnitTitle)
            val tvDuration = unitView.findViewById<TextView>(R.id.tvDuration)
            val btnAction = unitView.findViewById<MaterialButton>(R.id.btnAction)
            
            // The sequence number is shown as given, not derived from the row's index in the list.
            tvSequence.text = unit.sequenceNumber.toString()
            tvTitle.text = unit.title
            // A null duration shows "Self-paced"; an empty string is shown as empty.
            tvDuration.text = unit.duration ?: "Self-paced"

            // Row click
            unitView.setOnClickListener { onUnitClick(unit) }

            // Handle progress status
            // The match is exact and case-sensitive. Any other value, including a unit with no
            // progress, falls through to "Start".
            when (unit.progress?.status) {
                "started", "in progress" -> {
                    btnAction.text = "Complete"
                    btnAction.setOnClickListener { onUnitAction(unit, "complete") }
                }
                "completed" -> {
                    // This button was just inflated, so the checkbox icon and disabled state
                    // cannot leak into another unit's row. No click listener is set here.
                    btnAction.text = "Done"
                    btnAction.setIconResource(android.R.drawable.checkbox_on_background)
                    btnAction.isEnabled = false
                }
                else -> {
                    btnAction.text = "Start"
                    btnAction.setOnClickListener { onUnitAction(unit, "start") }
                }
            }

            // Rows are added in the order of course.units.
            holder.llUnitsContainer.addView(unitView)
        }
    }

    /**
     * The count follows the list passed in, so an empty list shows no cards.
     */
    override fun getItemCount() = enrollments.size
}

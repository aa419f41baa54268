/*
 * Shows a fixed list of CourseUnit items in a RecyclerView using the course card layout, and
 * reports taps by unit id. onCreateViewHolder inflates a card, and onBindViewHolder passes each
 * unit and the click callback to the holder's bind. bind fills the three text views.
 */
package ke.co.vivace.portal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class UnitsAdapter(
    private val units: List<CourseUnit>,
    private val onUnitClick: (unitId: String) -> Unit
) : RecyclerView.Adapter<UnitsAdapter.UnitViewHolder>() {

    class UnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The course card's view ids are reused here for a unit's title, code and description.
         */
        private val tvTitle: TextView = itemView.findViewById(R.id.tvCourseName)
        private val tvDetails: TextView = itemView.findViewById(R.id.tvCourseLevel)
        private val tvSub: TextView = itemView.findViewById(R.id.tvCourseDuration)

        fun bind(unit: CourseUnit, onClick: (String) -> Unit) {
            tvTitle.text = unit.title
            // Falls back to a one-based position label, so the third row with no code reads "Unit
            // 3".
            tvDetails.text = unit.code ?: "Unit ${adapterPosition + 1}"
            tvSub.text = unit.description ?: "Tap to view content"

            // The listener is set again on every bind, so a recycled card reports the unit it now
            // shows.
            itemView.setOnClickListener {
                onClick(unit.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_course_card, parent, false)
        return UnitViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        holder.bind(units[position], onUnitClick)
    }

    override fun getItemCount() = units.size
}

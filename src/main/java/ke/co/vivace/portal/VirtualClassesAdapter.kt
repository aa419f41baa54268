/*
 * Binds a fixed list of VirtualClassroom items to item_virtual_class rows, with views looked up
 * once per holder. Opening a class is left to the onJoin callback, which receives only the meeting
 * URL string.
 */
package ke.co.vivace.portal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/**
 * Lists virtual classes; Join reports the class's meeting URL.
 */
class VirtualClassesAdapter(
    private val classes: List<VirtualClassroom>,
    private val onJoin: (String) -> Unit
) : RecyclerView.Adapter<VirtualClassesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvClassName: TextView = view.findViewById(R.id.tvClassName)
        val tvClassDesc: TextView = view.findViewById(R.id.tvClassDesc)
        val tvCapacity: TextView = view.findViewById(R.id.tvCapacity)
        val btnJoinClass: MaterialButton = view.findViewById(R.id.btnJoinClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_virtual_class, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = classes[position]
        holder.tvClassName.text = item.name
        // A missing description shows as empty text instead of the word "null".
        holder.tvClassDesc.text = item.description ?: ""
        // A null maxCapacity shows as "Capacity: -".
        holder.tvCapacity.text = "Capacity: ${item.maxCapacity ?: "-"}"
        // Rebound on every bind so that a recycled button joins the class now in its row, not the
        // one it showed before.
        holder.btnJoinClass.setOnClickListener { onJoin(item.meetingUrl) }
    }

    override fun getItemCount() = classes.size
}

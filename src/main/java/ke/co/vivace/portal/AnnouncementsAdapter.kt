/*
 * Binds a fixed list of announcements to RecyclerView rows through view binding. Each row shows
 * the title, the whole content text as the snippet, and the date. The list is taken once at
 * construction and never changes, so a fresh load needs a new adapter, as AnnouncementsFragment
 * creates after each query.
 */
package ke.co.vivace.portal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ke.co.vivace.portal.databinding.ItemAnnouncementBinding

class AnnouncementsAdapter(
    private val announcements: List<Announcement>
) : RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAnnouncementBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = announcements[position]
        holder.binding.tvItemTitle.text = item.title
        holder.binding.tvSnippet.text = item.content
        // The date part of the ISO timestamp, e.g. "2026-03-01".
        holder.binding.tvDate.text = item.createdAt.substringBefore("T")
    }

    override fun getItemCount() = announcements.size
}

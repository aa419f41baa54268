/*
 * Queries the announcements table once the view exists and hands the decoded rows to a new
 * AnnouncementsAdapter. A failed load prints a trace and shows a short toast. In that case the
 * RecyclerView keeps no adapter and shows no rows.
 */
package ke.co.vivace.portal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import ke.co.vivace.portal.databinding.FragmentAnnouncementsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Every announcement for students, newest first.
 */
class AnnouncementsFragment : Fragment() {

    private var _binding: FragmentAnnouncementsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnnouncementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvAnnouncements.layoutManager = LinearLayoutManager(context)

        // This scope is cancelled in onDestroyView, so the binding read after the query never
        // meets a cleared view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val announcements = SupabaseClient.client.from("announcements")
                    .select(Columns.list("id", "title", "content", "created_at")) {
                        // Keeps rows whose target_role array contains "student": a row for
                        // students and teachers passes, a teacher-only row does not.
                        filter { contains("target_role", listOf("student")) }
                        order(column = "created_at", order = Order.DESCENDING)
                    }.decodeList<Announcement>()
                binding.rvAnnouncements.adapter = AnnouncementsAdapter(announcements)
            } catch (e: Exception) {
                // Cancellation is rethrown, so a load cut off by leaving the screen shows no error
                // toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Error loading announcements", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

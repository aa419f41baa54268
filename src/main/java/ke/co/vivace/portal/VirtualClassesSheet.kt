/*
 * Shows a bottom sheet that queries the Supabase "virtual_classrooms" table for active rows and
 * lists them. Tapping an item opens its URL in another app through openMeetingLink, which also
 * closes the sheet. onViewCreated binds both views before calling fetchClasses, because the
 * query's result writes to them.
 */
package ke.co.vivace.portal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class VirtualClassesSheet : BottomSheetDialogFragment() {

    /**
     * Both views are lateinit and assigned in onViewCreated, so reading them any earlier throws.
     */
    private lateinit var rvClasses: RecyclerView
    private lateinit var tvEmpty: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_virtual_classes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        rvClasses = view.findViewById(R.id.rvVirtualClasses)
        tvEmpty = view.findViewById(R.id.tvEmptyClasses)
        
        rvClasses.layoutManager = LinearLayoutManager(context)
        
        fetchClasses()
    }

    private fun fetchClasses() {
        // lifecycleScope ties the query to the fragment's lifecycle, so destroying the fragment
        // cancels a request that is still running.
        lifecycleScope.launch {
            try {
                val classes = SupabaseClient.client.from("virtual_classrooms")
                    .select(Columns.ALL) {
                        filter {
                            eq("is_active", true)
                        }
                    }.decodeList<VirtualClassroom>()
                
                // When the result is empty, the empty-state text is shown, the list is hidden and
                // no adapter is set.
                if (classes.isEmpty()) {
                    tvEmpty.visibility = View.VISIBLE
                    rvClasses.visibility = View.GONE
                } else {
                    tvEmpty.visibility = View.GONE
                    rvClasses.visibility = View.VISIBLE
                    rvClasses.adapter = VirtualClassesAdapter(classes) { url ->
                        openMeetingLink(url)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a coroutine stopped by the lifecycle ends
                // quietly instead of showing the error toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Error loading classes", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openMeetingLink(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            // The sheet closes only after startActivity returns. If no app can handle the URI, the
            // exception skips dismiss, the sheet stays open and a toast is shown.
            dismiss()
        } catch (e: Exception) {
            Toast.makeText(context, "Could not open link", Toast.LENGTH_SHORT).show()
        }
    }
}

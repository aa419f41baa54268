/*
 * Shows one course unit's details and its assignments, and lets the signed-in student upload a
 * file as a submission to one of them. fetchUnitDetails reads the unit, its assignments and the
 * student's own submissions from Supabase, then fills the views and the list. Tapping an
 * assignment stores its id in selectedAssignmentId and opens the document picker. The picker
 * result goes through a confirmation dialog to uploadFileToSupabase, which stores the file,
 * upserts the submission row and reloads the screen.
 */
package ke.co.vivace.portal

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.storage.storage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.time.Instant
import java.util.UUID

class UnitDetailFragment : Fragment() {

    private var unitId: String? = null
    /**
     * Links a tapped assignment row to the later picker result and upload, since the picker
     * callback receives only the file URI.
     */
    private var selectedAssignmentId: String? = null
    private var progressDialog: ProgressDialog? = null

    // Views
    private lateinit var tvTitleHeader: TextView
    private lateinit var tvDuration: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvObjectives: TextView
    private lateinit var rvAssignments: RecyclerView

    // File Picker Logic
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Nothing happens when the picker returns no URI or no assignment has been tapped yet.
            result.data?.data?.let { fileUri ->
                if (selectedAssignmentId != null) {
                    confirmAndUpload(fileUri)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Read here, before the view exists. When the argument is missing, onViewCreated skips
        // loading and the views keep their layout defaults.
        unitId = arguments?.getString("unitId")
        return inflater.inflate(R.layout.fragment_unit_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Bind Views
        tvTitleHeader = view.findViewById(R.id.tvUnitTitleHeader)
        tvDuration = view.findViewById(R.id.tvDurationBadge)
        tvDesc = view.findViewById(R.id.tvUnitDescription)
        tvObjectives = view.findViewById(R.id.tvObjectives)
        rvAssignments = view.findViewById(R.id.rvAssignments)

        // 2. Setup List
        rvAssignments.layoutManager = LinearLayoutManager(context)

        // 3. Setup Loading Dialog
        progressDialog = ProgressDialog(context).apply {
            setMessage("Uploading assignment...")
            // With cancelling off, the user cannot close the dialog, so it stays up until the
            // upload's finally block dismisses it.
            setCancelable(false)
        }

        // 4. Load Data
        if (unitId != null) {
            fetchUnitDetails()
        }
    }

    private fun fetchUnitDetails() {
        lifecycleScope.launch {
            try {
                // With no signed-in user the load stops silently, with no error toast.
                val currentUser = SupabaseClient.client.auth.currentUserOrNull() ?: return@launch

                // A. Fetch Unit Info
                val unitList = SupabaseClient.client.from("units")
                    .select(Columns.ALL) { filter { eq("id", unitId!!) } }
                    .decodeList<UnitDetail>()

                // An unknown unit id stops here, before any assignments are fetched.
                val unit = unitList.firstOrNull() ?: return@launch
                tvTitleHeader.text = unit.title
                tvDuration.text = unit.duration ?: "Self-paced"
                tvDesc.text = unit.description ?: "No description available."
                // Each objective becomes a bulleted line, so ["Read", "Quiz"] becomes "• Read" and
                // "• Quiz" on two lines. A null list shows the fallback text.
                tvObjectives.text = unit.learningObjectives
                    ?.map { "\u2022 $it" }
                    ?.joinToString("\n")
                    ?: "No objectives."

                // B. Fetch Assignments
                val assignments = SupabaseClient.client.from("unit_assignments")
                    .select(Columns.ALL) { filter { eq("unit_id", unitId!!) } }
                    .decodeList<UnitAssignmentWithSubmission>()

                // We need to check if the SPECIFIC user submitted each assignment
                if (assignments.isNotEmpty()) {
                    // Fetches the student's submissions for every assignment in one query instead
                    // of one query per assignment.
                    val assignmentIds = assignments.map { it.id }
                    val mySubmissions = SupabaseClient.client.from("assignment_submissions")
                        .select(Columns.ALL) {
                            filter {
                                isIn("assignment_id", assignmentIds) // This filters by all assignment IDs at once
                                eq("student_id", currentUser.id)      // Safety check: only MY submissions
                            }
                        }
                        .decodeList<AssignmentSubmission>()

                    // Map submissions to assignments
                    assignments.forEach { assignment ->
                        val submission = mySubmissions.firstOrNull { it.assignmentId == assignment.id }
                        // Null marks an unsubmitted assignment. If several rows match, the first
                        // returned is used.
                        assignment.submission = submission
                    }

                    // When the unit has no assignments, this block is skipped and the list keeps
                    // whatever visibility and adapter it already had.
                    rvAssignments.visibility = View.VISIBLE
                    // A fresh adapter is built on each load, so the reload after an upload shows
                    // the new submission state.
                    rvAssignments.adapter = AssignmentsAdapter(assignments) { assignment ->
                        selectedAssignmentId = assignment.id
                        openFilePicker()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // isAdded guards the toast, because the fragment may have detached while the
                // requests were running.
                if (isAdded) Toast.makeText(context, "Error loading unit details", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type is narrowed by EXTRA_MIME_TYPES, so the picker offers only PDF and
            // Word files.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            ))
        }
        filePickerLauncher.launch(intent)
    }

    private fun confirmAndUpload(uri: Uri) {
        val fileName = getFileName(uri)
        // Cancel leaves selectedAssignmentId set, so the next picker result still targets the same
        // assignment.
        AlertDialog.Builder(requireContext())
            .setTitle("Confirm Submission")
            .setMessage("Are you sure you want to submit '$fileName'?")
            .setPositiveButton("Upload") { _, _ -> uploadFileToSupabase(uri, fileName) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun uploadFileToSupabase(uri: Uri, fileName: String) {
        lifecycleScope.launch {
            try {
                val currentUser = SupabaseClient.client.auth.currentUserOrNull() ?: return@launch
                // Shown only after the user check, so an early return before this point never
                // displays the dialog.
                progressDialog?.show()

                // 1. Prepare File
                val bytes = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                // The whole file is read into memory. If the stream can't be opened, the method
                // returns here and finally still dismisses the dialog.
                if (bytes == null) return@launch

                // The extension comes from the display name, so "essay.docx" gives "docx". A name
                // without a dot, such as "essay", falls back to "pdf".
                val fileExt = fileName.substringAfterLast('.', "pdf")
                val uniqueFileName = "${UUID.randomUUID()}.$fileExt"
                // A random name gives each upload its own path, such as assignments/<user
                // id>/<assignment id>/<uuid>.pdf, so upsert=false does not clash with earlier
                // uploads.
                val storagePath = "assignments/${currentUser.id}/$selectedAssignmentId/$uniqueFileName"

                // 2. Upload to Storage (Bucket: uploads)
                val bucket = SupabaseClient.client.storage.from("uploads")
                bucket.upload(path = storagePath, data = bytes) { upsert = false }
                val publicUrl = bucket.publicUrl(storagePath)

                // 3. Save to DB (Upsert)
                val submissionData = mapOf(
                    "assignment_id" to selectedAssignmentId,
                    "student_id" to currentUser.id,
                    "status" to "submitted",
                    "submission_url" to publicUrl,
                    "submitted_at" to Instant.now().toString()
                )

                // Upserting on the assignment and student pair means a resubmission replaces the
                // student's existing row rather than adding a second one.
                SupabaseClient.client.from("assignment_submissions")
                    .upsert(listOf(submissionData)) {
                        onConflict = "assignment_id, student_id"
                    }

                Toast.makeText(context, "Assignment Submitted!", Toast.LENGTH_SHORT).show()
                // Reloads the unit so the tapped assignment now shows its submission.
                fetchUnitDetails() // Reload UI

            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still ends when the lifecycle scope is
                // cancelled, instead of showing a failure toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Upload Failed: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success, on failure and on the early return for an unreadable file, so
                // the non-cancellable dialog never stays open.
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Reads DISPLAY_NAME from the content provider. Non-content URIs, an empty cursor or a missing
     * column all give "assignment.pdf".
     */
    private fun getFileName(uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) result = it.getString(index)
                }
            }
        }
        return result ?: "assignment.pdf"
    }
}

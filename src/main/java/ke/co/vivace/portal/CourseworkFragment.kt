/*
 * Loads the signed-in student's course enrollments, unit progress rows and course units from
 * Supabase, joins them in memory and hands the result to CoursesAdapter. Tapping a unit opens the
 * unit detail screen, while start and complete actions first ask for confirmation. Completing a
 * unit checks that every assignment of the unit has a submission that is graded, and only then
 * calls performUpsert. performUpsert writes the unit_progress row and calls fetchCoursework again,
 * so the list is rebuilt. All network work runs in coroutines on lifecycleScope.
 */
package ke.co.vivace.portal

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.time.Instant
import kotlinx.coroutines.launch

class CourseworkFragment : Fragment() {

    /**
     * Set in onViewCreated, so fetchCoursework must not reach the adapter assignment before the
     * view exists.
     */
    private lateinit var rvCourses: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coursework, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCourses = view.findViewById(R.id.rvCourses)
        rvCourses.layoutManager = LinearLayoutManager(context)
        fetchCoursework()
    }

    fun fetchCoursework() {
        lifecycleScope.launch {
            try {
                // With no signed-in user the coroutine ends quietly: no list and no toast.
                val user = SupabaseClient.client.auth.currentUserOrNull() ?: return@launch

                // 1. Fetch Enrollments
                val enrollments = SupabaseClient.client.from("course_enrollments")
                    .select(columns = Columns.list("id", "status", "enrollment_date", "cohort", "course:courses(id, name, description, level, category, duration, credits, teacher:profiles(full_name))")) {
                        // The nested select fetches each course and its teacher's full_name in the
                        // same request, and the newest enrollment comes first.
                        filter { eq("student_id", user.id) }
                        order("enrollment_date", Order.DESCENDING)
                    }.decodeList<CourseEnrollmentFull>()
                
                // 2. Fetch Progress (Unit Progress)
                val progress = SupabaseClient.client.from("unit_progress")
                    .select(columns = Columns.ALL) {
                        // Every progress row of the student is loaded, not only those for these
                        // courses; rows are matched to units by unit id later.
                        filter { eq("student_id", user.id) }
                    }.decodeList<UnitProgress>()
                    
                // 3. Fetch the units of the enrolled courses
                val courseIds = enrollments.map { it.course.id }
                // With no enrollments there are no units to query, so the adapter is not replaced
                // and any list already shown stays.
                if (courseIds.isEmpty()) return@launch

                val allUnits = SupabaseClient.client.from("units")
                    .select(columns = Columns.ALL) {
                        // One query covers all enrolled courses, and the per-enrollment filter
                        // below keeps this ascending sequence_number order.
                        filter { isIn("course_id", courseIds) }
                        order("sequence_number", Order.ASCENDING)
                    }.decodeList<CourseUnitWithProgress>()
                
                // 4. Assemble
                for (enrollment in enrollments) {
                    // Filter Units by Cohort (if Unit.cohort is NULL, assume All cohorts)
                    // If Unit.cohort exists, it MUST match Enrollment.cohort
                     val units = allUnits.filter { unit ->
                         unit.courseId == enrollment.course.id && 
                         (unit.cohort == null || unit.cohort == enrollment.cohort)
                     }
                    
                     // Units without a progress row get null, and if several rows share a unit id
                     // the first one wins.
                     units.forEach { unit ->
                         unit.progress = progress.firstOrNull { it.unitId == unit.id }
                     }
                    // This mutates the decoded course objects in place, so the adapter receives
                    // enrollments that already carry their units.
                    enrollment.course.units = units
                }

                // The adapter is replaced on every reload, and the action callback captures the id
                // of the user found above.
                rvCourses.adapter = CoursesAdapter(
                    enrollments,
                    onUnitClick = { unit -> navigateToUnit(unit) },
                    onUnitAction = { unit, action -> confirmAction(user.id, unit, action) }
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // The toast needs a context, so it is skipped once the fragment is no longer
                // attached.
                if (isAdded) {
                    Toast.makeText(context, "Error loading coursework", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    
    private fun navigateToUnit(unit: CourseUnitWithProgress) {
        val bundle = Bundle().apply {
            // These two keys are what the unit detail destination receives.
            putString("unitId", unit.id)
            putString("unitTitle", unit.title)
        }
        try {
            // Any navigation exception is printed and the user stays on this screen.
            findNavController().navigate(R.id.nav_unit_detail, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            // Navigation failed
        }
    }

    private fun confirmAction(userId: String, unit: CourseUnitWithProgress, action: String) {
        val builder = AlertDialog.Builder(requireContext())
        
        // An action other than "start" or "complete" gives a dialog with no title or message and
        // only a Cancel button.
        if (action == "start") {
            builder.setTitle("Start Unit")
            builder.setMessage("Are you sure you want to start '${unit.title}'?")
            // performUpsert only launches a coroutine and returns, so navigation happens before
            // the write finishes.
            builder.setPositiveButton("Start") { _, _ ->
                performUpsert(userId, unit.id, "started")
                navigateToUnit(unit)
            }
        } else if (action == "complete") {
            builder.setTitle("Complete Unit")
            builder.setMessage("Have you completed all materials and assignments for '${unit.title}'?")
            builder.setPositiveButton("Verify & Complete") { _, _ ->
                validateAndComplete(userId, unit.id)
            }
        }
        
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }

    private fun validateAndComplete(userId: String, unitId: String) {
        lifecycleScope.launch {
            try {
                // 1. Fetch Assignments
                val assignments = SupabaseClient.client.from("unit_assignments")
                    .select(columns = Columns.list("id", "title")) {
                        filter { eq("unit_id", unitId) }
                    }.decodeList<UnitAssignment>()
                
                // A unit with no assignments skips every check and is completed directly.
                if (assignments.isNotEmpty()) {
                    // 2. Fetch Submissions for these assignments
                    val assignmentIds = assignments.map { it.id }
                    val submissions = SupabaseClient.client.from("assignment_submissions")
                        .select(columns = Columns.list("assignment_id", "status", "graded_at", "score")) {
                            filter { 
                                isIn("assignment_id", assignmentIds) 
                                eq("student_id", userId)
                            }
                        }.decodeList<AssignmentSubmission>()

                    val issues = ArrayList<String>()
                    
                    // For example, with assignments A and B and a single submission for A whose
                    // status is "submitted" and whose graded_at is null, issues becomes "A (Not
                    // Graded)" and "B (No Submission)".
                    for (assignment in assignments) {
                        val submission = submissions.find { it.assignmentId == assignment.id }
                        if (submission == null) {
                            issues.add("${assignment.title} (No Submission)")
                        } else if (submission.status != "graded" && submission.gradedAt == null) {
                            issues.add("${assignment.title} (Not Graded)")
                        }
                    }

                    if (issues.isNotEmpty()) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Action Blocked")
                            .setMessage("Cannot complete unit. Issues:\n• " + issues.joinToString("\n• "))
                            .setPositiveButton("OK", null)
                            .show()
                        // The coroutine returns here, so no progress is written.
                        return@launch
                    }
                }
                
                // 3. Proceed if valid
                performUpsert(userId, unitId, "completed")
                
                // This dialog shows as soon as the write has been launched, before it finishes, so
                // it appears even if the save later fails and shows its own toast.
                AlertDialog.Builder(requireContext())
                    .setTitle("Unit Completed")
                    .setMessage("Great job! You have completed this unit.")
                    .setPositiveButton("OK", null)
                    .show()
                
            } catch (e: Exception) {
                e.printStackTrace()
                if (isAdded) {
                    Toast.makeText(context, "Validation check failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The callers pass only "started" or "completed".
     */
    private fun performUpsert(userId: String, unitId: String, status: String) {
        lifecycleScope.launch {
            try {
                val data = mutableMapOf(
                    "student_id" to userId,
                    "unit_id" to unitId,
                    "status" to status
                )
                // Any status other than "completed" gets a started_at timestamp instead of
                // completed_at.
                if (status == "completed") {
                    data["completed_at"] = Instant.now().toString()
                } else {
                    // Starting
                    data["started_at"] = Instant.now().toString()
                }

                SupabaseClient.client.from("unit_progress").upsert(
                    listOf(data)
                ) {
                    // With this conflict target, a repeat write for the same student and unit
                    // updates the existing row instead of adding a second one.
                    onConflict = "student_id, unit_id" 
                }
                
                // The reload runs in its own coroutine, so the list shows the new status once it
                // has been fetched again.
                fetchCoursework()
                
            } catch (e: Exception) {
                e.printStackTrace()
                // Start has already opened the unit, so the toast shows wherever the user is now.
                if (context != null) {
                    Toast.makeText(context, "Could not save unit progress", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

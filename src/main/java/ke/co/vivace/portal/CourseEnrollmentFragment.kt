/*
 * Shows the signed-in student's current course enrollment or, if there is none, a list of courses
 * they can join. onViewCreated binds the views and calls fetchData, which reads the student's rows
 * from course_enrollments. If any row is "enrolled", that course fills the current card and a
 * blocking message replaces the list. Otherwise loadAvailableCourses lists the remaining courses,
 * and tapping one opens a cohort dialog. Confirming the dialog inserts a row through
 * performEnrollment, which then reruns fetchData so the screen switches to the enrolled state.
 */
package ke.co.vivace.portal

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CourseEnrollmentFragment : Fragment() {

    /**
     * Visible only while an active enrollment exists; fetchData hides it otherwise.
     */
    private lateinit var cardCurrent: MaterialCardView
    private lateinit var tvCurrentCourseName: TextView
    private lateinit var tvCurrentCourseLevel: TextView
    private lateinit var llAvailableCourses: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var tvAvailableTitle: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_course_enrollment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardCurrent = view.findViewById(R.id.cardCurrent)
        tvCurrentCourseName = view.findViewById(R.id.tvCurrentCourseName)
        tvCurrentCourseLevel = view.findViewById(R.id.tvCurrentCourseLevel)
        llAvailableCourses = view.findViewById(R.id.llAvailableCourses)
        progressBar = view.findViewById(R.id.progressBarEnrollment)
        tvAvailableTitle = view.findViewById(R.id.tvAvailableTitle)

        fetchData()
    }

    private fun fetchData() {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                // With no signed-in user the coroutine ends here; the finally block still hides
                // the spinner, and no toast or list is shown.
                val user = SupabaseClient.client.auth.currentUserOrNull() ?: return@launch

                // The course:courses(...) column pulls the related courses row for each enrollment
                // under the key course, so the name and level need no second query.
                val enrollments = SupabaseClient.client.from("course_enrollments")
                    .select(columns = Columns.list("id", "status", "course_id", "enrollment_date", "course:courses(id, name, level, category, duration)")) {
                        filter { eq("student_id", user.id) }
                    }.decodeList<EnrollmentResult>()

                // Matching ignores case, so "Enrolled" also counts. If several rows match, only
                // the first is shown.
                val active = enrollments.firstOrNull { it.status.equals("enrolled", true) }
                // Built from every enrollment whatever its status, so a course with a "completed"
                // row is also left out of the available list.
                val enrolledIds = enrollments.mapNotNull { it.courseId }.toSet()

                if (active != null) {
                    cardCurrent.visibility = View.VISIBLE
                    tvCurrentCourseName.text = active.course?.name ?: "Unknown Course"
                    tvCurrentCourseLevel.text = "${active.course?.level} • ${active.status?.uppercase()}"
                    tvAvailableTitle.text = "You are currently enrolled"
                    // Clears any cards from an earlier load before adding the message, so a
                    // refresh after enrolling replaces the list rather than appending to it.
                    llAvailableCourses.removeAllViews()
                    addBlockedMessage()
                } else {
                    cardCurrent.visibility = View.GONE
                    tvAvailableTitle.text = "Available Courses"
                    loadAvailableCourses(user.id, enrolledIds)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Guards the toast because the coroutine may finish after the fragment has been
                // detached, when context would be null.
                if (isAdded) {
                    Toast.makeText(context, "Error loading enrollment data", Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Runs on every exit path, including the early return for a missing user and
                // exceptions rethrown from loadAvailableCourses.
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun addBlockedMessage() {
        val msg = TextView(context).apply {
            text = "Students can only be enrolled in one course at a time.\nComplete your current course to enroll in a new one."
            textSize = 14f
            setPadding(0, 16, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        }
        llAvailableCourses.addView(msg)
    }

    /**
     * Failures here are logged and passed on to the caller, which shows its error toast.
     */
    private suspend fun loadAvailableCourses(userId: String, excludeIds: Set<String>) {
        try {
            val allCourses = SupabaseClient.client.from("courses")
                .select().decodeList<Course>()

            // Fetch active cohorts from the database
            val cohortOptions = SupabaseClient.client.from("cohorts")
                .select { filter { eq("is_active", true) } }
                .decodeList<Cohort>().map { it.name }

            // Cleared only after both queries succeed, so a failed fetch leaves the previous list
            // in place.
            llAvailableCourses.removeAllViews()

            // For example, if courses A, B and C exist and the student has any row for B, only A
            // and C get cards.
            val availableCourses = allCourses.filter { !excludeIds.contains(it.id) }

            if (availableCourses.isEmpty()) {
                val noCourses = TextView(context).apply {
                    text = "No new courses available at this time."
                    setPadding(24, 24, 24, 24)
                }
                llAvailableCourses.addView(noCourses)
                return
            }

            for (course in availableCourses) {
                val card = LayoutInflater.from(context).inflate(R.layout.item_course_card_dynamic, llAvailableCourses, false)
                card.findViewById<TextView>(R.id.tvCourseName).text = course.name
                card.findViewById<TextView>(R.id.tvCourseDetails).text = "${course.level ?: "General"} • ${course.duration ?: "Self-paced"}"
                card.findViewById<TextView>(R.id.tvCourseDesc).text = course.category ?: "Music"

                card.setOnClickListener {
                    // Each listener captures its own course plus the cohort list from this load; a
                    // later refresh builds new cards with fresh data.
                    showEnrollDialog(userId, course, cohortOptions)
                }
                llAvailableCourses.addView(card)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    private fun showEnrollDialog(userId: String, course: Course, cohorts: List<String>) {
        // The layout is inflated with no parent because the dialog supplies its own container
        // through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_enroll, null)
        val spinner = view.findViewById<Spinner>(R.id.spinnerCohorts)
        // Simple String Adapter
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, cohorts).also { it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        AlertDialog.Builder(requireContext())
            .setTitle("Enroll in ${course.name}")
            .setView(view)
            .setPositiveButton("Confirm") { _, _ ->
                if (cohorts.isNotEmpty()) {
                    // The spinner starts on its first item, so selectedItem is normally set;
                    // cohorts[0] covers a null selection.
                    val selected = spinner.selectedItem?.toString() ?: cohorts[0]
                    performEnrollment(userId, course.id, selected)
                } else {
                    Toast.makeText(context, "No cohorts available", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun performEnrollment(userId: String, courseId: String, cohort: String) {
        lifecycleScope.launch {
            try {
                // The date comes from the device's local calendar and is written in ISO
                // year-month-day form.
                val insertMap = mapOf(
                    "student_id" to userId,
                    "course_id" to courseId,
                    "status" to "enrolled",
                    "cohort" to cohort,
                    "enrollment_date" to LocalDate.now().toString()
                )

                SupabaseClient.client.from("course_enrollments").insert(listOf(insertMap))

                Toast.makeText(context, "Enrollment Successful!", Toast.LENGTH_LONG).show()
                // The new row has status "enrolled", so this refresh shows it as the current
                // course and blocks any further enrollment.
                fetchData()
            } catch (e: Exception) {
                // Cancellation is rethrown so that lifecycleScope cancellation still propagates
                // instead of being reported as a failed enrollment.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Enrollment Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/*
 * Builds the student dashboard from the signed-in user's Supabase data and binds it into the views
 * of one layout. One coroutine tied to the view's lifecycle first runs five independent queries in
 * parallel: profile, latest enrollment, completed payments, assessment results and recent
 * announcements. Queries that need the active course ID then run one after another. After that,
 * the greeting, course progress, fee balance, average grade, pending-assignment count and
 * announcement cards are bound. Any exception ends the whole load in a single catch, which shows a
 * sync error instead of partial data.
 */
package ke.co.vivace.portal

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Holds no fields; every fetched value lives in locals of the coroutine started in onViewCreated,
 * so each new view fetches everything again.
 */
class DashboardFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI
        val tvGreeting = view.findViewById<TextView>(R.id.tvGreeting)
        val tvCourseName = view.findViewById<TextView>(R.id.tvCourseName)
        val progressBarCourse = view.findViewById<ProgressBar>(R.id.progressBarCourse)
        val tvProgressText = view.findViewById<TextView>(R.id.tvProgressText)
        val tvFeeBalance = view.findViewById<TextView>(R.id.tvFeeBalance)
        val tvOverallGrade = view.findViewById<TextView>(R.id.tvOverallGrade)
        // This is the one view the binding code checks for null, so a layout without it just skips
        // the pending-assignments text.
        val tvAssignmentCount = view.findViewById<TextView>(R.id.tvAssignmentCount)
        val btnContinueCourse = view.findViewById<MaterialButton>(R.id.btnContinueCourse)
        val llAnnouncements = view.findViewById<LinearLayout>(R.id.llAnnouncements)
        val tvNoAnnouncements = view.findViewById<TextView>(R.id.tvNoAnnouncements)

        // 1. Time-Based Greeting Logic
        val greetingMessage = getGreetingMessage()

        // Start ALL data fetching concurrently, for as long as the view lives. In the supervisor
        // scope a failed fetch fails only its await, which the catch below handles.
        viewLifecycleOwner.lifecycleScope.launch { supervisorScope {
            try {
                // With no signed-in user the block ends before binding anything, and every view
                // keeps its layout default.
                val currentUser = SupabaseClient.client.auth.currentUserOrNull() ?: return@supervisorScope
                val userId = currentUser.id

                // Launch parallel asynchronous fetches
                val profileDeferred = async {
                    // firstOrNull gives null when no profile row matches, which later turns into
                    // the name "Student".
                    SupabaseClient.client.from("profiles").select { filter { eq("id", userId) } }
                        .decodeList<UserProfile>().firstOrNull()
                }
                val enrollmentDeferred = async {
                    // The embedded "course:courses(...)" select fills each row's course from the
                    // related table, and the latest enrollment_date with limit 1 leaves at most
                    // one row.
                    SupabaseClient.client.from("course_enrollments")
                        .select(columns = Columns.list("id", "status", "course_id", "enrollment_date", "course:courses(id, name, level)")) {
                            filter { eq("student_id", userId) }
                            order(column = "enrollment_date", order = Order.DESCENDING)
                            limit(1)
                        }.decodeList<EnrollmentResult>()
                }
                val paymentsDeferred = async {
                    SupabaseClient.client.from("payments")
                        .select {
                            // Only completed payments are summed as paid, so pending or failed
                            // ones don't lower the balance.
                            filter { eq("student_id", userId)
                                eq("payment_status", "completed") }
                        }.decodeList<Payment>()
                }
                val resultsDeferred = async {
                    SupabaseClient.client.from("assessment_results")
                        .select(Columns.list("score", "assessment:assessments(max_score, course_id)")) {
                            filter { eq("student_id", userId) }
                        }.decodeList<GradeResult>()
                }
                val announcementsDeferred = async {
                    SupabaseClient.client.from("announcements")
                        .select(Columns.list("id", "title", "content", "created_at")) {
                            // contains matches rows whose target_role collection includes
                            // "student", and the newest three are kept.
                            filter { contains("target_role", listOf("student")) }
                            order(column = "created_at", order = Order.DESCENDING)
                            limit(3)
                        }.decodeList<Announcement>()
                }

                // Await the completion of all parallel background tasks
                val profile = profileDeferred.await()
                val enrollments = enrollmentDeferred.await()
                val payments = paymentsDeferred.await()
                val allResults = resultsDeferred.await()
                val announcements = announcementsDeferred.await()

                // The course of the most recent enrollment, or null when the student has none.
                val activeCourseId = enrollments.firstOrNull()?.courseId

                // Dependent queries, only run when an active course ID is available
                var totalFee = 0.0
                var pendingAssignmentsCount = 0
                var progressPercent = 0

                if (activeCourseId != null) {
                    // Fee Structure Query
                    val feeStructures = SupabaseClient.client.from("fee_structures")
                        .select { filter { eq("course_id", activeCourseId) } }
                        .decodeList<FeeStructure>()
                    // All fee rows for the course are added up, e.g. rows of 30000 and 15000 give
                    // 45000.
                    totalFee = feeStructures.sumOf { it.totalFee }

                    // Assignments count logic
                    val unitIds = SupabaseClient.client.from("units")
                        .select(Columns.list("id")) { filter { eq("course_id", activeCourseId) } }
                        .decodeList<UnitId>()
                        .map { it.id }

                    // A course with no units skips these queries, so the card shows "All caught
                    // up!" and 0% progress.
                    if (unitIds.isNotEmpty()) {
                        // Progress is the share of the course's units the student has completed.
                        val completedUnits = SupabaseClient.client.from("unit_progress")
                            .select(Columns.ALL) {
                                filter {
                                    eq("student_id", userId)
                                    isIn("unit_id", unitIds)
                                }
                            }.decodeList<UnitProgress>()
                            .count { it.status == "completed" }
                        // Integer division truncates, so 2 completed of 3 units gives 200 / 3 =
                        // 66. unitIds is non-empty here, so the divisor is never zero.
                        progressPercent = completedUnits * 100 / unitIds.size

                        val allAssignments = SupabaseClient.client.from("unit_assignments")
                            .select(Columns.list("id", "unit_id")) {
                                filter { isIn("unit_id", unitIds) }
                            }.decodeList<AssignmentRef>()

                        // Submissions cover all of the student's assignments; ids from other
                        // courses just never match the assignment list.
                        val submissions = SupabaseClient.client.from("assignment_submissions")
                            .select(Columns.list("assignment_id")) {
                                filter { eq("student_id", userId) }
                            }.decodeList<Submission>()

                        val submittedAssignmentIds = submissions.map { it.assignmentId }.toSet()
                        // For example, 5 course assignments with 2 of them submitted gives 3
                        // pending.
                        pendingAssignmentsCount = allAssignments.count { !submittedAssignmentIds.contains(it.id) }
                    }
                }

                // Bind Greeting Profile Info
                val firstName = profile?.fullName?.split(" ")?.firstOrNull() ?: "Student"
                tvGreeting.text = "$greetingMessage, $firstName."

                // Bind Active Course
                if (enrollments.isNotEmpty()) {
                    val courseInfo = enrollments[0].course
                    val courseName = courseInfo?.name ?: "Unknown Course"
                    val courseLevel = courseInfo?.level ?: ""
                    // An empty level still prints the brackets, e.g. "Name\n()".
                    tvCourseName.text = "$courseName\n($courseLevel)"
                    progressBarCourse.progress = progressPercent
                    tvProgressText.text = "$progressPercent% Completed"
                } else {
                    tvCourseName.text = "No Active Enrollment"
                    progressBarCourse.progress = 0
                    tvProgressText.text = "0% Completed"
                }

                // Calculate balance
                val totalPaid = payments.sumOf { it.amount }
                // Overpayment is clamped, so a fee of 45000 with 50000 paid shows 0, not a
                // negative balance.
                val balance = (totalFee - totalPaid).coerceAtLeast(0.0)

                val formatter = NumberFormat.getCurrencyInstance(Locale("en", "KE"))
                // If the formatted text contains the code "KES", a space is put after it.
                tvFeeBalance.text = formatter.format(balance).replace("KES", "KES ")

                // Calculate Overall Grade from fetched results
                if (allResults.isNotEmpty() && activeCourseId != null) {
                    var totalObtained = 0.0
                    var count = 0

                    for (result in allResults) {
                        if (result.assessment?.courseId == activeCourseId) {
                            // Reached only with a non-null assessment, since a null one yields
                            // null, which never equals the non-null activeCourseId.
                            val max = result.assessment.maxScore
                            // A max_score of zero or less is skipped, which avoids dividing by
                            // zero.
                            if (max > 0) {
                                totalObtained += (result.score / max) * 100
                                count++
                            }
                        }
                    }

                    val avg = if (count > 0) totalObtained / count else 0.0
                    // toInt truncates, so 74.9 shows as "74%". If no result matched the course,
                    // count is 0 and "0%" is shown.
                    tvOverallGrade.text = "${avg.toInt()}%"
                } else {
                    tvOverallGrade.text = "-"
                }

                // Bind Assignments Pending Count
                if (tvAssignmentCount != null) {
                    if (pendingAssignmentsCount > 0) {
                        tvAssignmentCount.text = "$pendingAssignmentsCount Assignments pending"
                        tvAssignmentCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.academic_error))
                    } else {
                        tvAssignmentCount.text = "All caught up!"
                        tvAssignmentCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.academic_emerald))
                    }
                }

                // Inflate announcements (most recent shown in full, older ones truncated to two lines)
                llAnnouncements.removeAllViews()
                if (announcements.isNotEmpty()) {
                    tvNoAnnouncements.visibility = View.GONE
                    announcements.forEachIndexed { index, item ->
                        val itemLayout = LinearLayout(context).apply {
                            orientation = LinearLayout.VERTICAL
                            // Margins set in code are raw pixels, not dp.
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { bottomMargin = 24 }
                        }

                        val title = TextView(context).apply {
                            text = item.title
                            setTextSize(14f)
                            setTypeface(null, Typeface.BOLD)
                            setTextColor(ContextCompat.getColor(context, R.color.academic_navy))
                        }

                        val date = TextView(context).apply {
                            text = formatDate(item.createdAt)
                            setTextSize(10f)
                            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { bottomMargin = 4 }
                        }

                        val desc = TextView(context).apply {
                            text = item.content
                            setTextSize(12f)
                            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                            // Index 0 is the newest item because of the descending created_at
                            // order.
                            if (index == 0) {
                                maxLines = Integer.MAX_VALUE
                                ellipsize = null
                            } else {
                                maxLines = 2
                                ellipsize = TextUtils.TruncateAt.END
                            }
                        }

                        itemLayout.addView(title)
                        itemLayout.addView(date)
                        itemLayout.addView(desc)
                        llAnnouncements.addView(itemLayout)
                    }
                } else {
                    tvNoAnnouncements.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                // Only the greeting and course name change here; every other view keeps what it
                // held before.
                e.printStackTrace()
                tvGreeting.text = "$greetingMessage."
                tvCourseName.text = "Sync Error"
            }
        } }

        // Set at once, without waiting for the fetch, so the button responds even while data loads
        // or after it fails.
        btnContinueCourse.setOnClickListener {
            Toast.makeText(context, "Go to Coursework Tab", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getGreetingMessage(): String {
        // Uses the device's time zone: 0–11 is morning and 12–16 is afternoon, so 16:59 gives
        // "Good Afternoon" and 17:00 gives "Good Evening".
        return when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 0..11 -> "Good Morning"
            in 12..16 -> "Good Afternoon"
            else -> "Good Evening"
        }
    }

    private fun formatDate(dateString: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val outputFormat = SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault())
            // Fractional seconds and anything after them are dropped, so "…T14:05:09.123+00:00"
            // parses as "…T14:05:09". The pattern has no zone; the stored time is UTC, and it is
            // shown in the device's time zone. Any parse failure shows "Recent".
            val date = inputFormat.parse(dateString.substringBefore("."))
            // parse throws on unparseable text, which the catch turns into "Recent". The output
            // shows day, short month name and 24-hour time in the default locale.
            outputFormat.format(date!!)
        } catch (e: Exception) {
            "Recent"
        }
    }
}

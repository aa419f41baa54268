/*
 * Shows the signed-in student's assessments for their enrolled courses, with a count and an
 * average percentage above the list. onViewCreated binds the views, sets placeholders and starts
 * fetchData. fetchData runs three Supabase queries in turn inside the lifecycle scope: the profile
 * for the cohort, the enrollments for course IDs, then the assessments with their course and
 * results embedded. The cohort-filtered list feeds both calculateStats and the adapter, whose
 * click callback opens showResultDialog.
 */
package ke.co.vivace.portal

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.launch

class AssessmentsFragment : Fragment() {

    /**
     * Bound in onViewCreated; fetchData and calculateStats write to these, so neither may run
     * before binding.
     */
    private lateinit var rvAssessments: RecyclerView
    private lateinit var tvAvgScore: TextView
    private lateinit var tvTotalCount: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_assessments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTotalCount = view.findViewById(R.id.tvTotalCount)
        tvAvgScore = view.findViewById(R.id.tvAvgScore)
        rvAssessments = view.findViewById(R.id.rvAssessments)
        rvAssessments.layoutManager = LinearLayoutManager(context)

        // Show loading placeholders
        tvTotalCount.text = "-"
        tvAvgScore.text = "-"

        // Called last so the lateinit views above are assigned before the coroutine writes to
        // them.
        fetchData()
    }

    private fun fetchData() {
        lifecycleScope.launch {
            try {
                // With no signed-in user the coroutine ends quietly, leaving the "-" placeholders
                // on screen.
                val user = SupabaseClient.client.auth.currentUserOrNull() ?: return@launch

                // 1. Get Student's Cohort
                val profile = SupabaseClient.client.from("profiles")
                    .select(Columns.ALL) { filter { eq("id", user.id) } }
                    .decodeSingleOrNull<UserProfile>()
                // Null when no profile row matched or the row has no cohort; this feeds the cohort
                // filter below.
                val myCohort = profile?.cohort

                // 2. Get Enrolled Course IDs
                val enrollments = SupabaseClient.client.from("course_enrollments")
                    .select(Columns.list("course_id")) { filter { eq("student_id", user.id) } }
                    .decodeList<EnrollmentResult>()

                // Rows without a course_id are dropped, and an empty result skips the assessments
                // query entirely.
                val courseIds = enrollments.mapNotNull { it.courseId }

                if (courseIds.isEmpty()) {
                    // No enrolled courses: nothing to list
                    tvTotalCount.text = "0"
                    tvAvgScore.text = "N/A"
                    return@launch
                }

                // 3. Fetch Assessments with Results
                // We use the 'result:assessment_results(*)' relation
                val assessments = SupabaseClient.client.from("assessments")
                    .select(
                        Columns.list(
                            "id", "title", "description", "date", "duration", "max_score", 
                            "assessment_type", "cohort", "course_id",
                            "course:courses(name, level)",
                            "result:assessment_results(*)"
                        )
                    ) {
                        // Limits results to enrolled courses, newest date first; filtering below
                        // keeps this order for the list.
                        filter { isIn("course_id", courseIds) }
                        order("date", Order.DESCENDING)
                    }
                    .decodeList<Assessment>()

                // 4. Filter by Cohort
                val filtered = assessments.filter { it.cohort == null || it.cohort == myCohort }

                // filtered keeps assessments with no cohort or one equal to myCohort; when
                // myCohort is null, only cohort-less assessments pass.
                calculateStats(filtered)

                rvAssessments.visibility = View.VISIBLE
                rvAssessments.adapter = AssessmentsAdapter(filtered) { assessment, result ->
                    showResultDialog(assessment, result)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // isAdded prevents showing a Toast after the fragment has been detached from its
                // host.
                if (isAdded) Toast.makeText(context, "Error loading assessments", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun calculateStats(data: List<Assessment>) {
        // The total counts every listed assessment, graded or not.
        val total = data.size

        // Calculate Average Percentage
        val graded = data.filter { !it.results.isNullOrEmpty() }
        var totalPct = 0.0

        // Only graded rows reach here, so results is non-empty and the !! holds; only the first
        // result of each assessment counts.
        graded.forEach { assessment ->
            val score = assessment.results!![0].score
            val max = assessment.maxScore
            totalPct += (score / max) * 100
        }

        // Mean over graded assessments only, e.g. percentages 80 and 89 give 84.5, shown as "84%"
        // because toInt truncates; with no graded rows it shows "0%".
        val avg = if (graded.isNotEmpty()) totalPct / graded.size else 0.0

        tvTotalCount.text = total.toString()
        tvAvgScore.text = "${avg.toInt()}%"
    }

    private fun showResultDialog(assessment: Assessment, result: AssessmentResult) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(assessment.title)

        val courseName = assessment.course?.name
        // Keeps the text before the first "T", dropping the time part of an ISO timestamp; a
        // string without "T" is kept whole.
        val date = assessment.date.substringBefore("T")
        val score = result.score
        val max = assessment.maxScore
        val feedback = result.feedback ?: "No feedback provided by instructor."

        builder.setMessage("""
            Course: $courseName
            Date: $date
            
            Score: $score / $max
            
            Feedback:
            $feedback
        """.trimIndent())

        // A null listener still dismisses the dialog when Close is tapped.
        builder.setPositiveButton("Close", null)
        builder.show()
    }
}

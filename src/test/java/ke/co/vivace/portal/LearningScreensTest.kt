/*
 * Exercises the coursework, unit detail and assessments screens against seeded tables and checks
 * both the views and the rows and stored files the app writes. Shared fixtures describe one
 * student enrolled in course c1 for a cohort, and progress builds unit_progress rows; tests open a
 * screen from the drawer, wait for its list adapter, then read item views after forcing a tall
 * layout with rows. Actions go through AlertDialogs, so dialog and confirm read and press the
 * latest one, and later waits poll backend tables through progressOf and str. PickedFile supplies
 * the picked document's display name during the upload test.
 */
package ke.co.vivace.portal

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Coursework, unit detail with assignment upload, assessments. */
class LearningScreensTest : PortalTest() {

    /**
     * The student's profile carries the cohort that unit and assessment filtering is compared
     * against; t1 is the teacher shown on the course card.
     */
    private val people = "profiles" to """[{"id": "$STUDENT_ID", "full_name": "Jane Wanjiku", "cohort": "Jan-2025"},
        {"id": "t1", "full_name": "Dr. Otieno"}]"""
    /**
     * c2 exists so that an assessment for a course the student is not enrolled in can be seeded.
     */
    private val course = "courses" to """[{"id": "c1", "name": "Web Development", "category": "technology", "level": "Diploma", "teacher_id": "t1"},
        {"id": "c2", "name": "Accounting"}]"""
    /**
     * The single active enrollment in c1 gives the coursework list exactly one card.
     */
    private val enrollment = "course_enrollments" to """[{"id": "e1", "student_id": "$STUDENT_ID", "course_id": "c1",
        "status": "active", "cohort": "Jan-2025", "enrollment_date": "2025-01-10"}]"""

    /**
     * Builds unit_progress rows from unit id to status; each row id is the unit id prefixed with
     * p. With no pairs it yields an empty array, so no unit has progress.
     */
    private fun progress(vararg unitStatus: Pair<String, String>) = "unit_progress" to unitStatus.joinToString(",", "[", "]") {
        """{"id": "p${it.first}", "student_id": "$STUDENT_ID", "unit_id": "${it.first}", "status": "${it.second}"}"""
    }

    /**
     * Reads a key as text; null when the key is missing, holds no primitive, or holds JSON null.
     */
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    /**
     * singleOrNull gives null both when the unit has no progress row and when several rows match.
     */
    private fun progressOf(unitId: String) = backend.rows("unit_progress").singleOrNull { it.str("unit_id") == unitId }

    /** Lays the list out tall enough for every item and gives its item views. */
    private fun RecyclerView.rows(): List<View> {
        // RecyclerView creates children only for what fits, so an exact 20000-pixel height makes
        // every item a laid-out child; the width of 1080 is fixed the same way.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map(::getChildAt)
    }

    /** The one course card, once the list is (re)loaded. */
    private fun MainActivity.courseCard(previous: RecyclerView.Adapter<*>? = null): View {
        val list = findViewById<RecyclerView>(R.id.rvCourses)
        // Comparing by identity with previous waits for a new adapter after a reload, instead of
        // returning the old card at once.
        waitFor { list.adapter != null && list.adapter !== previous }
        // single holds because the student has one enrollment, so one card.
        return list.rows().single()
    }

    /**
     * Reads the unit rows straight from the container, so they are found even while the container
     * is collapsed.
     */
    private fun View.unitRows() = findViewById<LinearLayout>(R.id.llUnitsContainer).let { c -> (0 until c.childCount).map(c::getChildAt) }

    private fun View.unitRow(title: String) = unitRows().single { it.text(R.id.tvUnitTitle) == title }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Presses the positive button of the latest dialog and runs the main looper so its click
     * handling runs.
     */
    private fun confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun courseworkShowsTheCourseAndItsCohortsUnitsInOrderAndStartOpensTheUnit() {
        // Units are seeded out of order; u4 belongs to another cohort and should be dropped, while
        // units with no cohort are shown to everyone.
        startBackend(people, course, enrollment,
            "units" to """[{"id": "u3", "course_id": "c1", "sequence_number": 3, "title": "JavaScript"},
                {"id": "u1", "course_id": "c1", "sequence_number": 1, "title": "HTML Basics", "duration": "2 weeks", "cohort": "Jan-2025"},
                {"id": "u4", "course_id": "c1", "sequence_number": 4, "title": "May Only", "cohort": "May-2025"},
                {"id": "u2", "course_id": "c1", "sequence_number": 2, "title": "CSS Layout"}]""",
            progress("u1" to "completed", "u2" to "started"))
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_coursework)
        val card = activity.courseCard()
        assertEquals(listOf("TECHNOLOGY", "Active", "Web Development", "Dr. Otieno"),
            listOf(R.id.tvCategory, R.id.tvStatus, R.id.tvCourseName, R.id.tvInstructor).map { card.text(it) })
        // Rows follow sequence_number; a missing duration reads Self-paced, and the action reads
        // Done for completed, Complete for started and Start when the unit has no progress row.
        assertEquals(listOf("1 HTML Basics 2 weeks Done", "2 CSS Layout Self-paced Complete", "3 JavaScript Self-paced Start"),
            card.unitRows().map { row -> listOf(R.id.tvSequence, R.id.tvUnitTitle, R.id.tvDuration, R.id.btnAction).joinToString(" ") { row.text(it) } })

        val toggle = card.findViewById<TextView>(R.id.btnToggleUnits)
        val units = card.findViewById<View>(R.id.llUnitsContainer)
        // Units start collapsed, and each toggle click flips both visibility and the button label.
        assertEquals(View.GONE, units.visibility)
        toggle.performClick()
        assertEquals(View.VISIBLE to "Hide Course Units", units.visibility to toggle.text.toString())
        toggle.performClick()
        assertEquals(View.GONE to "View Course Units", units.visibility to toggle.text.toString())

        // Start on a unit with no progress asks for confirmation, then inserts a started row for
        // the student and navigates to the unit's detail.
        card.unitRow("JavaScript").findViewById<View>(R.id.btnAction).performClick()
        idle()
        assertEquals("Start Unit", shadowOf(dialog()).title)
        confirm()
        waitFor { progressOf("u3")?.str("status") == "started" }
        assertEquals(STUDENT_ID, progressOf("u3")!!.str("student_id"))
        assertEquals(R.id.nav_unit_detail, activity.currentDestination())
        waitFor { activity.text(R.id.tvUnitTitleHeader) == "JavaScript" }
        assertEquals("Self-paced", activity.text(R.id.tvDurationBadge))
    }

    @Test
    fun completingAUnitIsBlockedByUnsubmittedOrUngradedWorkElseItIsCompleted() {
        // Of u1's assignments one has no submission and one is submitted but ungraded; u2's count
        // as graded either by status graded or by a graded_at time despite status submitted.
        startBackend(people, course, enrollment,
            "units" to """[{"id": "u1", "course_id": "c1", "sequence_number": 1, "title": "HTML Basics"},
                {"id": "u2", "course_id": "c1", "sequence_number": 2, "title": "CSS Layout"}]""",
            progress("u1" to "started", "u2" to "started"),
            "unit_assignments" to """[{"id": "a1", "unit_id": "u1", "title": "Essay"}, {"id": "a2", "unit_id": "u1", "title": "Quiz"},
                {"id": "a3", "unit_id": "u2", "title": "Lab"}, {"id": "a4", "unit_id": "u2", "title": "Flexbox Quiz"}]""",
            "assignment_submissions" to """[{"id": "s2", "assignment_id": "a2", "student_id": "$STUDENT_ID", "status": "submitted"},
                {"id": "s3", "assignment_id": "a3", "student_id": "$STUDENT_ID", "status": "graded"},
                {"id": "s4", "assignment_id": "a4", "student_id": "$STUDENT_ID", "status": "submitted", "graded_at": "2025-03-01T10:00:00Z"}]""")
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_coursework)
        val card = activity.courseCard()

        card.unitRow("HTML Basics").findViewById<View>(R.id.btnAction).performClick()
        idle()
        assertEquals("Complete Unit", shadowOf(dialog()).title)
        confirm()
        // Confirming runs the check, and a blocked completion shows a dialog listing each
        // assignment with its reason.
        waitFor { shadowOf(dialog()).title == "Action Blocked" }
        val issues = shadowOf(dialog()).message.toString()
        assertTrue(issues, "Essay (No Submission)" in issues && "Quiz (Not Graded)" in issues)
        // The blocked unit keeps its started status.
        assertEquals("started", progressOf("u1")!!.str("status"))

        // The current adapter is kept so courseCard can wait for the one built after the reload.
        val before = activity.findViewById<RecyclerView>(R.id.rvCourses).adapter
        card.unitRow("CSS Layout").findViewById<View>(R.id.btnAction).performClick()
        idle()
        confirm()
        waitFor { shadowOf(dialog()).title == "Unit Completed" }
        waitFor { progressOf("u2")?.str("status") == "completed" }
        // Completion also stamps completed_at on the progress row.
        assertTrue(progressOf("u2")!!.str("completed_at") != null)
        val reloaded = activity.courseCard(before)
        assertEquals("Done", reloaded.unitRow("CSS Layout").text(R.id.btnAction))

        // Leaving while the check runs shows nothing and does not crash.
        reloaded.unitRow("HTML Basics").findViewById<View>(R.id.btnAction).performClick()
        // HTML Basics is still started, so this confirm runs the same blocked check, now with the
        // backend holding its answers.
        idle()
        activity.leaveRightAfter { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        assertFalse(ShadowToast.showedToast("Validation check failed"))
    }

    @Test
    fun startingAUnitWhoseProgressCannotBeSavedSaysSo() {
        // No unit_progress rows are seeded, so the unit offers Start.
        startBackend(people, course, enrollment, "units" to """[{"id": "u1", "course_id": "c1", "sequence_number": 1, "title": "HTML Basics"}]""")
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_coursework)
        activity.courseCard().unitRow("HTML Basics").findViewById<View>(R.id.btnAction).performClick()
        idle()
        // Stopping the backend after the dialog opens but before confirm makes the progress insert
        // fail, which should surface as a toast rather than a crash.
        backend.stop()
        confirm()
        waitFor { ShadowToast.showedToast("Could not save unit progress") }
    }

    @Test
    fun unitDetailShowsTheUnitAndItsAssignmentsAndUploadsAPickedFile() {
        startBackend(people, course, enrollment,
            "units" to """[{"id": "u1", "course_id": "c1", "sequence_number": 1, "title": "HTML Basics", "duration": "2 weeks",
                "description": "Structure of web pages.", "learning_objectives": ["Write semantic markup", "Build forms"]}]""",
            "unit_assignments" to """[{"id": "a1", "unit_id": "u1", "title": "Essay", "description": "On the web", "total_points": 20, "due_date": "2025-03-15T23:59:00Z"},
                {"id": "a2", "unit_id": "u1", "title": "Quiz", "total_points": 10}, {"id": "a3", "unit_id": "u1", "title": "Lab", "total_points": 30}]""",
            "assignment_submissions" to """[{"id": "s2", "assignment_id": "a2", "student_id": "$STUDENT_ID", "status": "submitted"},
                {"id": "s3", "assignment_id": "a3", "student_id": "$STUDENT_ID", "status": "graded", "score": 27, "feedback": "Well done"}]""")
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_coursework)
        // Expands the units, then taps the row itself rather than its action button to open the
        // detail screen.
        activity.courseCard().apply { findViewById<View>(R.id.btnToggleUnits).performClick() }.unitRow("HTML Basics").performClick()
        idle()
        assertEquals(R.id.nav_unit_detail, activity.currentDestination())
        waitFor { activity.text(R.id.tvUnitTitleHeader) == "HTML Basics" }
        // Objectives are shown one per line, each prefixed with a bullet.
        assertEquals(listOf("2 weeks", "Structure of web pages.", "\u2022 Write semantic markup\n\u2022 Build forms"),
            listOf(R.id.tvDurationBadge, R.id.tvUnitDescription, R.id.tvObjectives).map { activity.text(it) })

        val list = activity.findViewById<RecyclerView>(R.id.rvAssignments)
        waitFor { list.adapter != null }
        val rows = list.rows()
        // A missing description leaves an empty view, hence the double space; the due date shows
        // as month and day or No Due Date, and the badge shows the student's submission status,
        // PENDING when there is none.
        assertEquals(listOf("Essay On the web 20 pts Due: Mar 15 PENDING", "Quiz  10 pts Due: No Due Date SUBMITTED", "Lab  30 pts Due: No Due Date GRADED"),
            rows.map { row -> listOf(R.id.tvAssignTitle, R.id.tvAssignDesc, R.id.tvPoints, R.id.tvDueDate, R.id.tvStatusBadge).joinToString(" ") { row.text(it) } })
        // The badge background follows the status: gray for pending, blue for submitted, green for
        // graded.
        assertEquals(listOf(R.drawable.bg_badge_gray, R.drawable.bg_badge_blue, R.drawable.bg_badge_green),
            rows.map { shadowOf(it.findViewById<View>(R.id.tvStatusBadge).background).createdFromResId })
        // Feedback shows only on the graded row.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.feedbackLayout).visibility })
        assertEquals("Feedback: Well done", rows[2].text(R.id.tvFeedback))

        val bytes = "my essay".toByteArray()
        val picked = Uri.parse("content://picked.files/doc/7")
        // The picked URI's bytes come from the shadow resolver, while its display name comes from
        // PickedFile registered for the same authority.
        Robolectric.setupContentProvider(PickedFile::class.java, "picked.files")
        shadowOf(activity.contentResolver).registerInputStream(picked, bytes.inputStream())
        // The action on a pending assignment opens the document picker.
        rows[0].findViewById<View>(R.id.btnAction).performClick()
        idle()
        val picker = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // Feeds the picked URI back as the picker's result, as the system would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        assertEquals("Confirm Submission", shadowOf(dialog()).title)
        // The confirmation names the file by the display name PickedFile returns.
        assertTrue(shadowOf(dialog()).message.contains("'essay.docx'"))
        confirm()
        waitFor { ShadowToast.showedToast("Assignment Submitted!") }

        // Exactly one object lands in the uploads bucket; its path is built from the student id,
        // assignment id, a 36-character UUID and the picked file's extension.
        val (path, stored) = backend.objects("uploads").entries.single()
        assertTrue(path, path.matches(Regex("assignments/$STUDENT_ID/a1/[0-9a-f-]{36}\\.docx")))
        assertArrayEquals(bytes, stored)
        val submission = backend.rows("assignment_submissions").single { it.str("assignment_id") == "a1" }
        assertEquals(listOf(STUDENT_ID, "submitted"), listOf(submission.str("student_id"), submission.str("status")))
        // The submission row links to the stored object's path.
        assertTrue(submission.str("submission_url")!!.endsWith(path))
        // The list reloads and the first row's badge turns SUBMITTED.
        waitFor { list.adapter != null && list.rows()[0].text(R.id.tvStatusBadge) == "SUBMITTED" }

        // Leaving while a new upload runs shows nothing and does not crash.
        shadowOf(activity.contentResolver).registerInputStream(picked, bytes.inputStream())
        // The stream is registered again just above because the first upload read the earlier one
        // to its end.
        list.rows()[0].findViewById<View>(R.id.btnAction).performClick()
        idle()
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        activity.leaveRightAfter { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        // Only the earlier success toast counts; the upload left mid-way adds none.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun assessmentsShowOwnResultsNewestFirstAverageOverGradedOnesAndTheResultSlip() {
        // x4 is for another cohort and x5 for another course, so both are excluded; x3 has a
        // result only for the other student, so it is listed as pending.
        startBackend(people, course, enrollment,
            "assessments" to """[{"id": "x1", "course_id": "c1", "title": "CAT 1", "date": "2025-02-01", "max_score": 60, "assessment_type": "cat"},
                {"id": "x3", "course_id": "c1", "title": "Final Exam", "date": "2025-04-01", "max_score": 100, "assessment_type": "exam"},
                {"id": "x2", "course_id": "c1", "title": "CAT 2", "date": "2025-03-01", "max_score": 50, "assessment_type": "cat", "cohort": "Jan-2025"},
                {"id": "x4", "course_id": "c1", "title": "May Test", "date": "2025-03-10", "max_score": 50, "assessment_type": "cat", "cohort": "May-2025"},
                {"id": "x5", "course_id": "c2", "title": "Ledger Quiz", "date": "2025-03-05", "max_score": 10, "assessment_type": "quiz"}]""",
            "assessment_results" to """[{"id": "r1", "assessment_id": "x1", "student_id": "$STUDENT_ID", "score": 45, "feedback": "Good work"},
                {"id": "r2", "assessment_id": "x2", "student_id": "$STUDENT_ID", "score": 40},
                {"id": "r3", "assessment_id": "x3", "student_id": "$OTHER_ID", "score": 90}]""")
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_assessments)
        val list = activity.findViewById<RecyclerView>(R.id.rvAssessments)
        waitFor { list.adapter != null }
        // The count covers the three listed assessments; the average covers graded ones only: 45
        // of 60 is 75% and 40 of 50 is 80%, whose mean of 77.5 shows as 77%.
        assertEquals("3" to "77%", activity.text(R.id.tvTotalCount) to activity.text(R.id.tvAvgScore))
        val rows = list.rows()
        // Listed newest first by assessment date.
        assertEquals(listOf("Final Exam", "CAT 2", "CAT 1"), rows.map { it.text(R.id.tvTitle) })
        assertEquals("Web Development • Diploma", rows[0].text(R.id.tvCourse))
        val pending = rows[0].findViewById<TextView>(R.id.btnViewReport)
        assertEquals("Pending / Upcoming" to false, pending.text.toString() to pending.isEnabled)
        // The score area is hidden for an assessment without the student's result, and its report
        // button is disabled.
        assertEquals(View.GONE, (rows[0].findViewById<View>(R.id.tvScore).parent as View).visibility)
        assertEquals(listOf("80%", "75%"), rows.drop(1).map { it.text(R.id.tvScore) })

        // A graded row's button opens a dialog titled with the assessment.
        rows[2].findViewById<TextView>(R.id.btnViewReport).apply { assertEquals("View Result Slip", text.toString()) }.performClick()
        idle()
        assertEquals("CAT 1", shadowOf(dialog()).title)
        val slip = shadowOf(dialog()).message.toString()
        // The slip holds the course, date, score against the maximum and the feedback.
        for (part in listOf("Course: Web Development", "Date: 2025-02-01", "Score: 45", "/ 60", "Good work")) assertTrue(slip, part in slip)
    }

    /** The document picker's side: the picked file's display name (its bytes are registered with the resolver). */
    class PickedFile : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever the URI or projection, returns one row holding only the display
         * name column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("essay.docx")) }
        /**
         * Reports no MIME type and changes nothing on insert, delete or update.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

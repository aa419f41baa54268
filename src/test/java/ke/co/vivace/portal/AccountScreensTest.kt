/*
 * Robolectric tests that seed backend tables with JSON rows, sign the test student in, open a
 * screen from the drawer, and check what that screen computed and showed. Seed values are chosen
 * so that rows that must be ignored would change the expected numbers if they were counted: other
 * courses, teacher-only news, pending or failed payments, inactive fee structures. Tests wait for
 * a field to leave its placeholder before asserting.
 */
package ke.co.vivace.portal

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Dashboard, profile, digital ID and finance. */
class AccountScreensTest : PortalTest() {

    /**
     * Shared course rows. c1 is the Diploma course most tests enroll in; c2 and c3 are Certificate
     * courses used for the level fee fallback and for enrollment status.
     */
    private val courses = "courses" to """[
        {"id": "c1", "name": "Music Production", "level": "Diploma"},
        {"id": "c2", "name": "Piano", "level": "Certificate"},
        {"id": "c3", "name": "Guitar", "level": "Certificate"}]"""

    /**
     * Builds one course_enrollments row for the test student; status defaults to enrolled, and the
     * date may carry a time part.
     */
    private fun enrollment(id: String, course: String, date: String, status: String = "enrolled") =
        """{"id": "$id", "student_id": "$STUDENT_ID", "course_id": "$course", "status": "$status", "enrollment_date": "$date"}"""

    /**
     * Builds one payments row; a null receipt becomes a JSON null instead of the string "null", so
     * the screens see no receipt number.
     */
    private fun payment(id: String, amount: Int, status: String, type: String, created: String, receipt: String? = null) =
        """{"id": "$id", "student_id": "$STUDENT_ID", "amount": $amount, "payment_status": "$status", "payment_type": "$type",
           "receipt_number": ${receipt?.let { "\"$it\"" }}, "created_at": "$created"}"""

    /**
     * These two helpers let tests compare a color resource with a view's current text color as
     * plain ints.
     */
    private fun MainActivity.color(id: Int) = ContextCompat.getColor(this, id)

    private fun MainActivity.textColor(id: Int) = findViewById<TextView>(id).currentTextColor

    @Test
    fun dashboardShowsTheNewestCourseItsProgressBalanceGradePendingWorkAndStudentNews() {
        // Seeds a newer c1 enrollment and an older c2 one, units and progress across both courses,
        // one fee structure, a completed and a pending payment, assessments in both courses, three
        // assignments with one submission, and news for mixed roles.
        startBackend(
            "profiles" to """[{"id": "$STUDENT_ID", "full_name": "Jane Wanjiku", "role": "student"}]""",
            courses,
            "course_enrollments" to "[${enrollment("e1", "c2", "2025-01-10")}, ${enrollment("e2", "c1", "2026-02-01")}]",
            "units" to """[{"id": "u1", "course_id": "c1"}, {"id": "u2", "course_id": "c1"}, {"id": "u3", "course_id": "c1"},
                {"id": "u4", "course_id": "c1"}, {"id": "u5", "course_id": "c2"}]""",
            "unit_progress" to """[{"id": "p1", "student_id": "$STUDENT_ID", "unit_id": "u1", "status": "completed"},
                {"id": "p2", "student_id": "$STUDENT_ID", "unit_id": "u2", "status": "completed"},
                {"id": "p3", "student_id": "$STUDENT_ID", "unit_id": "u3", "status": "started"},
                {"id": "p5", "student_id": "$STUDENT_ID", "unit_id": "u5", "status": "completed"}]""",
            "fee_structures" to """[{"id": "f1", "course_id": "c1", "total_fee": 60000, "is_active": true}]""",
            "payments" to "[${payment("pay1", 20000, "completed", "mpesa", "2026-02-02")}, ${payment("pay2", 5000, "pending", "mpesa", "2026-02-03")}]",
            "assessments" to """[{"id": "a1", "course_id": "c1", "max_score": 20}, {"id": "a2", "course_id": "c1", "max_score": 50},
                {"id": "a3", "course_id": "c2", "max_score": 10}]""",
            "assessment_results" to """[{"id": "r1", "student_id": "$STUDENT_ID", "assessment_id": "a1", "score": 18},
                {"id": "r2", "student_id": "$STUDENT_ID", "assessment_id": "a2", "score": 30},
                {"id": "r3", "student_id": "$STUDENT_ID", "assessment_id": "a3", "score": 1}]""",
            "unit_assignments" to """[{"id": "as1", "unit_id": "u1"}, {"id": "as2", "unit_id": "u2"}, {"id": "as3", "unit_id": "u5"}]""",
            "assignment_submissions" to """[{"id": "s1", "student_id": "$STUDENT_ID", "assignment_id": "as1", "status": "submitted"}]""",
            "announcements" to """[
                {"id": "n1", "title": "Oldest", "content": "x", "target_role": ["student"], "created_at": "2026-01-01T08:00:00"},
                {"id": "n2", "title": "Recital", "content": "x", "target_role": ["student", "teacher"], "created_at": "2026-01-03T08:00:00"},
                {"id": "n3", "title": "Staff only", "content": "x", "target_role": ["teacher"], "created_at": "2026-01-09T08:00:00"},
                {"id": "n4", "title": "Exams", "content": "x", "target_role": ["student"], "created_at": "2026-01-04T08:00:00"},
                {"id": "n5", "title": "Fees due", "content": "x", "target_role": ["student"], "created_at": "2026-01-02T08:00:00"}]""",
        )
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_dashboard)
        // Waits until the pending-assignment count has replaced its "-" placeholder before reading
        // the other fields.
        waitFor { activity.text(R.id.tvAssignmentCount) != "-" }

        // The greeting depends on the time of day and uses only the first word of full_name.
        assertTrue(activity.text(R.id.tvGreeting).matches(Regex("Good (Morning|Afternoon|Evening), Jane\\.")))
        // e2 (2026-02-01) is newer than e1, so the card shows c1, with its level on a second line.
        assertEquals("Music Production\n(Diploma)", activity.text(R.id.tvCourseName))
        // 2 of c1's 4 units completed: a started unit and another course's completed unit don't count.
        assertEquals("50% Completed", activity.text(R.id.tvProgressText))
        // 2 of 4 is 50, so the bar's progress matches the text.
        assertEquals(50, activity.findViewById<ProgressBar>(R.id.progressBarCourse).progress)
        // Balance 40,000 is c1's 60,000 fee minus the completed 20,000 payment; the pending 5,000
        // is not subtracted.
        assertTrue(activity.text(R.id.tvFeeBalance).endsWith("40,000.00"))
        // 75% is the mean of c1's per-assessment percentages: 18/20 = 90% and 30/50 = 60%. Pooling
        // the marks would give 48/70 ≈ 69%, and c2's 1/10 is left out.
        assertEquals("75%", activity.text(R.id.tvOverallGrade))
        // c1's units u1 and u2 carry as1 and as2, and only as1 has a submission, so one is
        // pending; as3 sits on c2's unit u5 and is not counted.
        assertEquals("1 Assignments pending", activity.text(R.id.tvAssignmentCount))
        // Pending work turns the count the error color.
        assertEquals(activity.color(R.color.academic_error), activity.textColor(R.id.tvAssignmentCount))

        val news = activity.findViewById<LinearLayout>(R.id.llAnnouncements)
        val titles = (0 until news.childCount).map { ((news.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() }
        // Only student-targeted rows, newest first, capped at three: Exams (01-04), Recital
        // (01-03), Fees due (01-02). Oldest would be fourth, and the teacher-only row is excluded.
        assertEquals(listOf("Exams", "Recital", "Fees due"), titles)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvNoAnnouncements).visibility)

        activity.findViewById<View>(R.id.btnContinueCourse).performClick()
        idle()
        assertEquals("Go to Coursework Tab", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dashboardWithNothingCompletedOrPendingShowsNoProgressAndAllCaughtUp() {
        // No unit_progress, payments or announcements are seeded, and the only assignment is
        // already submitted.
        startBackend(
            courses,
            "course_enrollments" to "[${enrollment("e1", "c1", "2026-02-01")}]",
            "units" to """[{"id": "u1", "course_id": "c1"}]""",
            "unit_assignments" to """[{"id": "as1", "unit_id": "u1"}]""",
            "assignment_submissions" to """[{"id": "s1", "student_id": "$STUDENT_ID", "assignment_id": "as1", "status": "submitted"}]""",
        )
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_dashboard)
        waitFor { activity.text(R.id.tvAssignmentCount) != "-" }

        // c1's single unit has no progress row, so nothing is complete and the text reads 0%.
        assertEquals("0% Completed", activity.text(R.id.tvProgressText))
        // With nothing pending the text switches to this message, shown in the emerald color.
        assertEquals("All caught up!", activity.text(R.id.tvAssignmentCount))
        assertEquals(activity.color(R.color.academic_emerald), activity.textColor(R.id.tvAssignmentCount))
        // With no student announcements the empty-state text is visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoAnnouncements).visibility)
    }

    @Test
    fun dashboardAndFinanceWithTheBackendDownShowTheirErrorAndDoNotCrash() {
        // An empty backend lets sign-in succeed; stopping it after launch makes each screen's own
        // load fail.
        startBackend()
        signIn()
        val activity = launch()
        backend.stop()
        activity.openFromDrawer(R.id.nav_dashboard)
        // The dashboard reports its failed load in the course name field.
        waitFor { activity.text(R.id.tvCourseName) == "Sync Error" }
        activity.openFromDrawer(R.id.nav_finance)
        waitFor { ShadowToast.showedToast("Error loading finance data") }
    }

    @Test
    fun profileAndFinanceLeftWhileLoadingShowNoErrorAndDoNotCrash() {
        startBackend("profiles" to """[{"id": "$STUDENT_ID", "full_name": "Jane Wanjiku"}]""", courses,
            "course_enrollments" to "[${enrollment("e1", "c1", "2026-02-01")}]")
        signIn()
        val activity = launch()
        // Each screen is left right after being picked, while its load is still running. The app
        // must end back on the dashboard, and a cancelled load must not raise any toast.
        for (screen in listOf(R.id.nav_profile, R.id.nav_finance)) {
            activity.leaveRightAfter { activity.pickFromDrawer(screen) }
            assertEquals(R.id.nav_dashboard, activity.currentDestination())
        }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun profileShowsTheNewestEnrollmentAndGeneratesTheDigitalIdFromIt() {
        val avatar = "https://example.com/jane.png"
        // e2's enrollment_date carries a time part, so the start date must be parsed from a full
        // timestamp.
        startBackend(
            "profiles" to """[{"id": "$STUDENT_ID", "full_name": "Jane Wanjiku", "email": "$STUDENT_EMAIL", "role": "student",
                "admission_number": "VMA/001", "cohort": "Jan 2026", "phone": "0712345678", "avatar_url": "$avatar"}]""",
            courses,
            "course_enrollments" to "[${enrollment("e1", "c2", "2025-01-10")}, ${enrollment("e2", "c1", "2026-02-01T09:30:00")}]",
        )
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_profile)
        waitFor { activity.text(R.id.tvStartDate) != "-" }

        assertEquals("Jane Wanjiku", activity.text(R.id.tvName))
        // The stored role "student" is shown capitalised.
        assertEquals("Student", activity.text(R.id.tvRole))
        assertEquals("VMA/001", activity.text(R.id.tvAdmNo))
        assertEquals("Jan 2026", activity.text(R.id.tvCohort))
        assertEquals(STUDENT_EMAIL, activity.text(R.id.etEmail))
        assertEquals("0712345678", activity.text(R.id.etPhone))
        assertEquals("Music Production (Diploma)", activity.text(R.id.tvCourse))
        // The newest enrollment's date is reformatted as day, short month and year.
        assertEquals("01 Feb 2026", activity.text(R.id.tvStartDate))

        activity.findViewById<View>(R.id.btnEdit).performClick()
        idle()
        assertEquals("Edit Profile coming in next update!", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.btnGenerateID).performClick()
        idle()
        // The ID card is a DigitalIdDialog, found by its "DigitalID" tag in the same fragment
        // manager that holds the profile screen.
        val id = activity.currentFragment().parentFragmentManager.findFragmentByTag("DigitalID") as DigitalIdDialog
        val card = id.requireView()
        fun field(viewId: Int) = card.findViewById<TextView>(viewId).text.toString()
        assertTrue(id.requireDialog().isShowing)
        assertEquals("Jane Wanjiku", field(R.id.tvIdName))
        assertEquals("VMA/001", field(R.id.tvIdAdmNo))
        assertEquals("Music Production ", field(R.id.tvIdCourse))
        assertEquals("Jan 2026", field(R.id.tvIdCohort))
        // The card expires on 31 December of the current year, so the expected year comes from the
        // clock.
        assertEquals("31 Dec ${Calendar.getInstance().get(Calendar.YEAR)}", field(R.id.tvIdExpiry))
        // The avatar reaches the dialog as its "avatar" argument, not through a view.
        assertEquals(avatar, id.requireArguments().getString("avatar"))
    }

    @Test
    fun financeTotalsFeeRowsPaymentsReceiptsStatementAndDocuments() {
        // c1 (enrolled) and c2 (pending) count toward required fees, while c3 (completed) does
        // not. Of the four payments only p1 and p3 are completed.
        startBackend(
            courses,
            "course_enrollments" to """[${enrollment("e1", "c1", "2026-01-01")}, ${enrollment("e2", "c2", "2026-01-02", "pending")},
                ${enrollment("e3", "c3", "2025-01-01", "completed")}]""",
            // A level-only structure listed before the course's own, and an inactive course structure.
            "fee_structures" to """[{"id": "f1", "level": "Diploma", "total_fee": 80000, "is_active": true},
                {"id": "f2", "course_id": "c1", "level": "Diploma", "total_fee": 60000, "is_active": true},
                {"id": "f3", "course_id": "c2", "total_fee": 99999, "is_active": false},
                {"id": "f4", "level": "Certificate", "total_fee": 20000, "is_active": true}]""",
            "payments" to """[${payment("p1", 30000, "completed", "mpesa", "2026-01-05T10:00:00", "RCP1")},
                ${payment("p2", 5000, "pending", "bank_transfer", "2026-02-01T10:00:00")},
                ${payment("p3", 10000, "completed", "card", "2026-01-20T10:00:00", "RCP3")},
                ${payment("p4", 7000, "failed", "card", "2026-01-10T10:00:00")}]""",
        )
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_finance)
        val list = activity.findViewById<RecyclerView>(R.id.rvPayments)
        waitFor { list.adapter != null }

        // Paid counts completed payments only: 30,000 + 10,000 = 40,000, with pending p2 and
        // failed p4 left out.
        assertTrue(activity.text(R.id.tvTotalPaidAmount).endsWith("40,000.00"))
        val fees = activity.findViewById<LinearLayout>(R.id.llRequiredFeesContainer)
        val rows = (0 until fees.childCount).map { fees.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.tvFeeCourseName).text.toString() to it.findViewById<TextView>(R.id.tvFeeAmount).text.toString() }
        // c1 uses its own 60,000 structure although the level-only 80,000 row comes first. c2's
        // own row is inactive, so Piano falls back to the Certificate level row at 20,000. Fee
        // rows show no decimals.
        assertEquals(listOf("Music Production" to "KES 60,000", "Piano" to "KES 20,000"), rows)
        // Outstanding 40,000 is required 80,000 (60,000 + 20,000) minus paid 40,000, and it stays
        // in the error color while above zero.
        assertTrue(activity.text(R.id.tvOutstandingAmount).endsWith("40,000.00"))
        assertEquals(activity.color(R.color.academic_error), activity.textColor(R.id.tvOutstandingAmount))

        val adapter = list.adapter!!
        // The list holds all four payments, failed and pending included.
        assertEquals(4, adapter.itemCount)
        // Row 0 is p2, the newest by created_at, so the list runs newest first.
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        fun row(viewId: Int) = holder.itemView.findViewById<TextView>(viewId).text.toString()
        assertEquals(listOf("KES 5000.0", "BANK TRANSFER", "Receipt: Pending", "PENDING"),
            listOf(row(R.id.tvAmount), row(R.id.tvDesc), row(R.id.tvReceipt), row(R.id.tvStatus)))
        holder.itemView.performClick()
        idle()
        val receipt = latestDialog()!!
        fun receiptLine(viewId: Int) = receipt.findViewById<TextView>(viewId).text.toString()
        // With no receipt number or payment_date, the receipt shows Pending and the date part of
        // created_at; amount and type match the row's text.
        assertEquals(listOf("Receipt No: Pending", "Date: 2026-02-01", "Amount: KES 5000.0", "Type: BANK TRANSFER", "Status: PENDING"),
            listOf(R.id.tvReceiptNo, R.id.tvReceiptDate, R.id.tvReceiptAmount, R.id.tvReceiptType, R.id.tvReceiptStatus).map(::receiptLine))
        receipt.findViewById<Button>(R.id.btnCloseReceipt).performClick()
        idle()
        // The close button dismisses the receipt dialog.
        assertFalse(receipt.isShowing)

        activity.findViewById<View>(R.id.btnStatement).performClick()
        idle()
        val statement = latestDialog()!!
        fun total(viewId: Int) = statement.findViewById<TextView>(viewId).text.toString()
        // The statement repeats the totals: required 80,000, paid 40,000, balance 40,000.
        assertTrue(total(R.id.tvStmtRequired).endsWith("80,000.00"))
        assertTrue(total(R.id.tvStmtPaid).endsWith("40,000.00"))
        assertTrue(total(R.id.tvStmtBalance).endsWith("40,000.00"))
        statement.findViewById<Button>(R.id.btnOpenWebPortal).performClick()
        idle()
        // The web portal button starts a view intent for the portal address and closes the
        // statement.
        assertEquals(Uri.parse("https://portal.academy.example"), shadowOf(activity).nextStartedActivity.data)
        assertFalse(statement.isShowing)

        // Each document button starts an ACTION_VIEW intent for a file under the portal's
        // resources path, with spaces in the file names encoded as %20.
        val documents = listOf(R.id.btnDocGrades, R.id.btnDocDiploma, R.id.btnDocLetter).map {
            activity.findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity.also { intent -> assertEquals(Intent.ACTION_VIEW, intent.action) }.data.toString()
        }
        assertEquals(listOf("GRADES%20FEE%20STRUCTURE.pdf", "DIPLOMA%20FEE%20STRUCTURE.pdf", "FEE%20LETTER.pdf")
            .map { "https://portal.academy.example/resources/$it" }, documents)
    }

    @Test
    fun financeWithFeesPaidShowsNothingOutstandingInGreen() {
        // Paid 12,000 against a required 10,000 overpays by 2,000.
        startBackend(
            courses,
            "course_enrollments" to "[${enrollment("e1", "c1", "2026-01-01")}]",
            "fee_structures" to """[{"id": "f1", "course_id": "c1", "total_fee": 10000, "is_active": true}]""",
            "payments" to "[${payment("p1", 12000, "completed", "mpesa", "2026-01-05T10:00:00", "RCP1")}]",
        )
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_finance)
        waitFor { activity.findViewById<RecyclerView>(R.id.rvPayments).adapter != null }

        // The outstanding amount stops at zero instead of showing -2,000, and it turns the success
        // color.
        assertTrue(activity.text(R.id.tvOutstandingAmount).endsWith("0.00"))
        assertFalse(activity.text(R.id.tvOutstandingAmount).contains("-"))
        assertEquals(activity.color(R.color.academic_success), activity.textColor(R.id.tvOutstandingAmount))
    }
}

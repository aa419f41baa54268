/*
 * Drives the course enrollment, announcements and virtual classes screens of MainActivity against
 * a backend seeded per test, then checks both what the screens show and the rows the app writes.
 * Each test seeds tables with startBackend, signs in, launches the activity and reaches a screen
 * through the drawer; tapCourse and openClasses wrap that path for the enrollment dialog and the
 * classes sheet. Loads finish off the main thread, so checks go through waitFor, which keeps
 * running the main looper until a condition holds. List items are read by building and binding
 * holders straight from the adapter, so the checks do not depend on layout.
 */
package ke.co.vivace.portal

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Course enrollment, announcements screen, virtual classes sheet. */
class CampusScreensTest : PortalTest() {

    /**
     * Builds one course row as a JSON object; the values are pasted in unescaped, so they must not
     * contain double quotes.
     */
    private fun course(id: String, name: String, level: String, duration: String, category: String) =
        """{"id": "$id", "name": "$name", "level": "$level", "duration": "$duration", "category": "$category"}"""

    /**
     * Table name paired with a JSON array of three courses, joined by joinToString's default comma
     * separator, in the form startBackend takes.
     */
    private val courses = "courses" to "[" + listOf(
        course("c1", "Piano", "Grade 1", "6 months", "Keyboard"),
        course("c2", "Guitar", "Grade 2", "3 months", "Strings"),
        course("c3", "Violin", "Grade 3", "1 year", "Strings"),
    ).joinToString() + "]"

    /**
     * Every direct child of the available-courses container; once the student is enrolled this
     * holds a single notice TextView instead of cards, as the first test checks.
     */
    private fun MainActivity.courseCards(): List<View> =
        findViewById<LinearLayout>(R.id.llAvailableCourses).let { ll -> (0 until ll.childCount).map(ll::getChildAt) }

    /** Opens the enrollment screen, waits for the course cards and taps the one named [name]. */
    private fun MainActivity.tapCourse(name: String): AlertDialog {
        openFromDrawer(R.id.nav_course_enrollment)
        // Waits for a child that has a course-name view, because until the load ends the container
        // may be empty or hold other views and the lookup by name would fail.
        waitFor { courseCards().any { it.findViewById<TextView>(R.id.tvCourseName) != null } }
        // first throws when no card carries that name, so a missing course fails the test here.
        courseCards().first { it.text(R.id.tvCourseName) == name }.performClick()
        idle()
        // The click shows the dialog through the main looper, so it is read only after idle has
        // run.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Creates and binds a holder for one position directly through the adapter, with no layout
     * pass, so any position can be inspected; the !! throws while the list has no adapter, which
     * is why callers first wait for one.
     */
    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        val adapter = adapter!!
        return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun enrollmentOffersUntakenCoursesAndEnrollsInTheChosenActiveCohort() {
        // The student already has a completed enrollment in c2, so Guitar must be left out; of the
        // three cohorts only the two active ones should be offered.
        startBackend(courses,
            "course_enrollments" to """[{"id": "e1", "student_id": "$STUDENT_ID", "course_id": "c2", "status": "completed", "enrollment_date": "2025-01-10"}]""",
            "cohorts" to """[{"id": "h1", "name": "Jan 2026", "is_active": true}, {"id": "h2", "name": "Sep 2025", "is_active": false},
                {"id": "h3", "name": "May 2026", "is_active": true}]""")
        signIn()
        val activity = launch()
        val dialog = activity.tapCourse("Violin")

        assertEquals("Available Courses", activity.text(R.id.tvAvailableTitle))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardCurrent).visibility)
        // Card details are level and duration joined with a bullet, and the category fills the
        // description view.
        assertEquals(listOf("Piano", "Violin"), activity.courseCards().map { it.text(R.id.tvCourseName) })
        assertEquals(listOf("Grade 1 • 6 months", "Grade 3 • 1 year"), activity.courseCards().map { it.text(R.id.tvCourseDetails) })
        assertEquals(listOf("Keyboard", "Strings"), activity.courseCards().map { it.text(R.id.tvCourseDesc) })

        assertEquals("Enroll in Violin", shadowOf(dialog).title)
        val spinner = dialog.findViewById<Spinner>(R.id.spinnerCohorts)
        // Only active cohorts appear, in the order they were seeded.
        assertEquals(listOf("Jan 2026", "May 2026"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        // Position 1 picks the second active cohort, so the inserted row must carry that cohort's
        // name rather than its id.
        spinner.setSelection(1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.showedToast("Enrollment Successful!") }

        // single also proves that exactly one enrollment for c3 was inserted.
        val added = backend.rows("course_enrollments").single { it["course_id"]?.jsonPrimitive?.content == "c3" }
        // The enrollment date is compared with today's date as ISO text, so the row holds the
        // local date on which the student confirmed.
        assertEquals(listOf(STUDENT_ID, "enrolled", "May 2026", LocalDate.now().toString()),
            listOf("student_id", "status", "cohort", "enrollment_date").map { added.getValue(it).jsonPrimitive.content })

        // After the insert the screen reloads: the current-course card appears and the available
        // list collapses to one notice.
        waitFor { activity.findViewById<View>(R.id.cardCurrent).visibility == View.VISIBLE }
        assertEquals("Violin", activity.text(R.id.tvCurrentCourseName))
        // The level line joins the course level with the enrollment status in upper case.
        assertEquals("Grade 3 • ENROLLED", activity.text(R.id.tvCurrentCourseLevel))
        assertEquals("You are currently enrolled", activity.text(R.id.tvAvailableTitle))
        val notice = activity.courseCards().single() as TextView
        assertTrue(notice.text.startsWith("Students can only be enrolled in one course at a time."))
    }

    @Test
    fun withNoActiveCohortConfirmInsertsNothing() {
        // The only cohort is inactive, so the spinner must be empty.
        startBackend(courses, "cohorts" to """[{"id": "h2", "name": "Sep 2025", "is_active": false}]""")
        signIn()
        val activity = launch()
        val dialog = activity.tapCourse("Piano")
        assertEquals(0, dialog.findViewById<Spinner>(R.id.spinnerCohorts).count)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("No cohorts available", ShadowToast.getTextOfLatestToast())
        // Gives any background insert time to reach the backend before the table is checked, so an
        // empty table really means nothing was written.
        Thread.sleep(300)
        idle()
        assertTrue(backend.rows("course_enrollments").isEmpty())
        // All three courses stay offered because no enrollment exists.
        assertEquals(3, activity.courseCards().size)
    }

    @Test
    fun leavingAnnouncementsClassesOrAnEnrollmentWhileTheyLoadShowsNoErrorAndDoesNotCrash() {
        startBackend(courses, "cohorts" to """[{"id": "h1", "name": "Jan 2026", "is_active": true}]""")
        signIn()
        val activity = launch()
        // Going back while announcements load must not surface an error or crash once the held
        // answers arrive.
        activity.leaveRightAfter { activity.pickFromDrawer(R.id.nav_announcements) }
        // The classes sheet is a dialog fragment, not a navigation destination, so leaving it
        // means dismissing it and flushing the transaction at once.
        activity.leaveRightAfter(leave = {
            (activity.supportFragmentManager.findFragmentByTag("VirtualClasses") as DialogFragment).dismiss()
            activity.supportFragmentManager.executePendingTransactions()
        }) { activity.pickFromDrawer(R.id.nav_virtual_classes) }
        val dialog = activity.tapCourse("Piano")
        // Goes back right after confirming an enrollment, while the insert's answer is held.
        activity.leaveRightAfter { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        // No toast at all, for success or failure, shows that the late answers were dropped once
        // each screen was gone; crashes are checked separately in stopBackend.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun announcementsListStudentAnnouncementsNewestFirst() {
        // One announcement targets only teachers and two reach students, seeded out of date order.
        startBackend("announcements" to """[
            {"id": "a1", "title": "Exams", "content": "Theory exams start on Monday.", "target_role": ["student"], "created_at": "2026-02-01T09:00:00+00:00"},
            {"id": "a2", "title": "Staff meeting", "content": "Room 4.", "target_role": ["teacher"], "created_at": "2026-03-05T09:00:00+00:00"},
            {"id": "a3", "title": "Concert", "content": "The spring concert is on Friday.", "target_role": ["teacher", "student"], "created_at": "2026-03-01T18:30:00+00:00"}]""")
        signIn()
        val activity = launch()
        activity.openFromDrawer(R.id.nav_announcements)
        assertEquals(R.id.nav_announcements, activity.currentDestination())
        val list = activity.findViewById<RecyclerView>(R.id.rvAnnouncements)
        waitFor { list.adapter != null }

        // Each item is bound directly; the date view keeps only the date part of created_at.
        val shown = (0 until list.adapter!!.itemCount).map { (list.holder(it) as AnnouncementsAdapter.ViewHolder).binding }
            .map { listOf(it.tvItemTitle.text, it.tvSnippet.text, it.tvDate.text).map(CharSequence::toString) }
        // The teacher-only item is dropped and the newer student item comes first.
        assertEquals(listOf(
            listOf("Concert", "The spring concert is on Friday.", "2026-03-01"),
            listOf("Exams", "Theory exams start on Monday.", "2026-02-01"),
        ), shown)
    }

    /**
     * The classes screen opens as a dialog fragment tagged VirtualClasses; the cast throws if the
     * drawer pick did not show it.
     */
    private fun MainActivity.openClasses(): DialogFragment {
        openFromDrawer(R.id.nav_virtual_classes)
        return supportFragmentManager.findFragmentByTag("VirtualClasses") as DialogFragment
    }

    @Test
    fun virtualClassesShowActiveClassesAndJoinOpensTheMeeting() {
        // One active and one inactive classroom; only the active one should be listed.
        startBackend("virtual_classrooms" to """[
            {"id": "v1", "name": "Piano Lab", "description": "Live scales practice", "meeting_url": "https://meet.example.com/piano", "is_active": true, "max_capacity": 25},
            {"id": "v2", "name": "Old Choir", "description": "Closed", "meeting_url": "https://meet.example.com/choir", "is_active": false, "max_capacity": 40}]""")
        signIn()
        val activity = launch()
        val sheet = activity.openClasses()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvVirtualClasses)
        waitFor { list.adapter != null }
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.tvEmptyClasses).visibility)
        // The inactive classroom is left out, so the adapter holds one item.
        assertEquals(1, list.adapter!!.itemCount)

        val holder = list.holder(0) as VirtualClassesAdapter.ViewHolder
        assertEquals(listOf("Piano Lab", "Live scales practice", "Capacity: 25"),
            listOf(holder.tvClassName, holder.tvClassDesc, holder.tvCapacity).map { it.text.toString() })
        // Join should hand the meeting URL to an ACTION_VIEW intent and dismiss the sheet, which
        // the null fragment lookup below confirms.
        holder.btnJoinClass.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://meet.example.com/piano"), started.data)
        assertNull(activity.supportFragmentManager.findFragmentByTag("VirtualClasses"))
    }

    @Test
    fun withNoActiveClassTheEmptyTextShowsInsteadOfTheList() {
        // The only classroom is inactive, so the sheet must show its empty text and hide the list.
        startBackend("virtual_classrooms" to """[{"id": "v2", "name": "Old Choir", "meeting_url": "https://meet.example.com/choir", "is_active": false}]""")
        signIn()
        val sheet = launch().openClasses()
        val empty = sheet.requireView().findViewById<View>(R.id.tvEmptyClasses)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.rvVirtualClasses).visibility)
    }
}

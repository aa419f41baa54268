/*
 * Base class for the Robolectric screen tests: each test seeds a backend from JSON built here,
 * signs a student in through the app's shared Supabase client, launches MainActivity and then
 * steps the main looper while asynchronous loads finish. Tests call startBackend, then signIn,
 * then launch; stopBackend runs after every test to clear the session, stop the server and fail on
 * any uncaught exception recorded by the handler installed in init. waitFor and leaveRightAfter
 * mix looper runs with short sleeps so that work ending on other threads is posted back before
 * checks. The navigation helpers reach the NavHostFragment and the drawer the way a user would.
 */
package ke.co.vivace.portal

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.supabase.SupabaseStub

/**
 * What the screen tests share: the backend stand-in started with each test's own data, a student
 * signed in through the app's client, MainActivity started as the launcher starts it, and waiting
 * on the main looper while the screens' requests run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PortalTest {

    /**
     * Set by startBackend; the After step checks isInitialized so that tests which never started
     * it still tear down.
     */
    lateinit var backend: SupabaseStub

    /** Exceptions that nothing caught: on a device each one crashes the app, so a test fails on any. */
    private val crashes = mutableListOf<Throwable>()

    init {
        // Replaces the process-wide default handler for each test instance, so an exception that
        // nothing catches on any thread lands in crashes; the list is locked because they can
        // arrive from background threads.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
    }

    /** Starts the backend with the app's tables, empty but for [rows]: a table's name to its rows. */
    fun startBackend(vararg rows: Pair<String, String>) {
        // With toMap, a later pair naming the same table replaces an earlier one.
        val given = rows.toMap()
        // Every table in TABLES gets an entry and a table not given rows gets an empty array,
        // while a name not in TABLES is ignored; for example cohorts becomes "cohorts":
        // {"columns": ["name", "is_active"], "rows": [...]}.
        val tables = TABLES.entries.joinToString(",\n") { (name, keys) ->
            "\"$name\": {$keys, \"rows\": ${given[name] ?: "[]"}}"
        }
        // A temporary file that the JVM deletes on exit.
        val file = File.createTempFile("backend", ".json").apply { deleteOnExit() }
        // One document holds the users, the tables and an empty uploads bucket for storage.
        file.writeText("""{ $USERS, "tables": { $tables }, "storage": {"uploads": {}} }""")
        backend = SupabaseStub(file).also { it.start() }
    }

    @After
    fun stopBackend() {
        // The client is one shared object reused by every test, so its session is cleared to start
        // the next test signed out.
        runBlocking { SupabaseClient.client.auth.clearSession() }
        if (::backend.isInitialized) backend.stop()
        // Comparing with an empty list puts any recorded exceptions into the failure message.
        synchronized(crashes) { assertEquals("uncaught", listOf<Throwable>(), crashes) }
    }

    /**
     * The default credentials match the first user in USERS; runBlocking returns once sign-in has
     * finished.
     */
    fun signIn(email: String = STUDENT_EMAIL, password: String = PASSWORD) = runBlocking {
        SupabaseClient.client.auth.signInWith(Email) {
            this.email = email
            this.password = password
        }
    }

    fun launch(intent: Intent? = null): MainActivity {
        // setup moves the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Returns only after the no-internet layout is hidden.
        waitFor { activity.findViewById<View>(R.id.layoutNoInternet).visibility == View.GONE }
        return activity
    }

    /**
     * Runs only what is queued on the main looper now; tasks that background threads post later
     * need another call, which is what waitFor repeats.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, failing after ten seconds. */
    fun waitFor(done: () -> Boolean) {
        // Polls with 20 ms sleeps between looper runs so that background work can post back.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }

    /**
     * Null when the controller has no current destination.
     */
    fun MainActivity.currentDestination() = navHost().navController.currentDestination?.id

    /**
     * The !! throws when the host has no primary fragment.
     */
    fun MainActivity.currentFragment() = navHost().childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

    /** Picks an item of the drawer as a user would, and waits for its screen's data. */
    fun MainActivity.openFromDrawer(itemId: Int) {
        // Opens without animation so the pick is handled at once.
        findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        pickFromDrawer(itemId)
        idle()
    }

    private fun MainActivity.goBackNow() {
        onBackPressedDispatcher.onBackPressed()
        // Flushes the pop synchronously so the screen is gone before held answers are released.
        navHost().childFragmentManager.executePendingTransactions()
    }

    /**
     * performIdentifierAction runs the menu's item handling as a tap would, without opening the
     * drawer.
     */
    fun MainActivity.pickFromDrawer(itemId: Int) =
        findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)

    /**
     * Does [action], then [leave]s (goes back by default) as soon as the main looper has run what
     * the action posted, while the backend holds the answers to the requests that it started;
     * then lets them end.
     */
    fun MainActivity.leaveRightAfter(leave: () -> Unit = { goBackNow() }, action: () -> Unit) {
        backend.holdingAnswers {
            action()
            // Posted behind whatever the action queued, so idle runs the action's work first and
            // only then leaves.
            Handler(mainLooper).post { leave() }
            idle()
        }
        // Once the answers are released, the sleep and idle let late replies reach the screen that
        // has already gone.
        Thread.sleep(500)
        idle()
    }

    /**
     * Searches the whole window from the decor view, so dialogs' own windows are not covered.
     */
    fun MainActivity.text(id: Int): String = window.decorView.text(id)

    /**
     * Fails when no view in the tree has that id.
     */
    fun View.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()

    /**
     * The most recently shown dialog of any kind, or null when none was shown.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    companion object {
        // Both user ids are in UUID form and appear in USERS, so rows seeded with them belong to
        // known users.
        const val STUDENT_ID = "a0000000-0000-4000-8000-000000000001"
        const val OTHER_ID = "a0000000-0000-4000-8000-000000000002"
        const val STUDENT_EMAIL = "student@example.com"
        const val PASSWORD = "password123"

        /** The app's tables: columns, foreign keys, unique keys and defaults. */
        private val TABLES = mapOf(
            "profiles" to """"columns": ["full_name", "email", "avatar_url", "role", "admission_number", "cohort", "phone"]""",
            "courses" to """"columns": ["name", "description", "level", "category", "duration", "credits", "teacher_id"], "references": {"teacher_id": "profiles"}""",
            "course_enrollments" to """"columns": ["student_id", "course_id", "status", "cohort", "enrollment_date"], "references": {"course_id": "courses"}""",
            "units" to """"columns": ["course_id", "title", "description", "duration", "sequence_number", "cohort", "learning_objectives"], "references": {"course_id": "courses"}""",
            "unit_assignments" to """"columns": ["unit_id", "title", "description", "due_date", "total_points"], "references": {"unit_id": "units"}""",
            "assignment_submissions" to """"columns": ["assignment_id", "student_id", "status", "submission_url", "submitted_at", "graded_at", "score", "feedback"], "references": {"assignment_id": "unit_assignments"}, "unique": [["assignment_id", "student_id"]]""",
            "unit_progress" to """"columns": ["student_id", "unit_id", "status", "started_at", "completed_at"], "references": {"unit_id": "units"}, "unique": [["student_id", "unit_id"]]""",
            "assessments" to """"columns": ["course_id", "title", "description", "date", "duration", "max_score", "assessment_type", "cohort"], "references": {"course_id": "courses"}""",
            "assessment_results" to """"columns": ["assessment_id", "student_id", "score", "feedback"], "references": {"assessment_id": "assessments"}""",
            "payments" to """"columns": ["student_id", "amount", "payment_status", "payment_type", "receipt_number", "payment_date", "created_at"], "defaults": {"created_at": "now"}""",
            "fee_structures" to """"columns": ["course_id", "level", "total_fee", "registration_fee", "tuition_fee", "is_active"]""",
            "announcements" to """"columns": ["title", "content", "target_role", "created_at"], "defaults": {"created_at": "now"}""",
            "cohorts" to """"columns": ["name", "is_active"]""",
            "virtual_classrooms" to """"columns": ["name", "description", "meeting_url", "is_active", "max_capacity"]""",
            "app_versions" to """"columns": ["version_code", "version_name", "download_url", "is_mandatory"]""",
        )

        /** The two students every test's data holds. */
        val USERS = """
            "users": [
              {"id": "$STUDENT_ID", "email": "$STUDENT_EMAIL", "password": "$PASSWORD"},
              {"id": "$OTHER_ID", "email": "other@example.com", "password": "$PASSWORD"}
            ]
        """.trimIndent()
    }
}

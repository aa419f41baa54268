/*
 * Robolectric tests of the shell around the screens: the offline overlay driven by NetworkUtils'
 * backend probe, sign-in, the drawer header and its destinations, log out, and the update prompt
 * read from app_versions. Some tests start no backend, or stop one partway through, to reach the
 * failure paths.
 */
package ke.co.vivace.portal

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import io.github.jan.supabase.auth.auth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Start and offline overlay, update prompt, sign in, drawer header, drawer, log out. */
class AppShellTest : PortalTest() {

    /**
     * A student profile row whose name and email the drawer header is expected to show.
     */
    private val profile = "profiles" to """[{"id": "$STUDENT_ID", "full_name": "Jane Wanjiku", "email": "$STUDENT_EMAIL", "role": "student"}]"""

    /**
     * One app_versions row whose version name is the code followed by ".0", so code 2 reads "2.0".
     */
    private fun version(code: Int, mandatory: Boolean) = "app_versions" to
        """[{"id": "v$code", "version_code": $code, "version_name": "$code.0", "download_url": "https://example.com/app.apk", "is_mandatory": $mandatory}]"""

    private fun MainActivity.overlay() = findViewById<View>(R.id.layoutNoInternet).visibility

    @Test
    fun offlineOverlayStaysUntilTheBackendAnswersAndShowsWhenTheNetworkIsLost() {
        // No backend is started, so the probe fails; the sleep and idle let the background check
        // finish before the overlay is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Thread.sleep(300)
        idle()
        assertEquals(View.VISIBLE, activity.overlay())

        activity.findViewById<View>(R.id.btnRetryConnection).performClick()
        // Retry first shows the checking toast and then, when the probe still gets no HTTP answer,
        // the failure toast; the overlay stays.
        waitFor { ShadowToast.showedToast("Still no internet access.") }
        assertTrue(ShadowToast.showedToast("Checking connection..."))
        assertEquals(View.VISIBLE, activity.overlay())

        startBackend(profile)
        activity.findViewById<View>(R.id.btnRetryConnection).performClick()
        // Once the backend answers, the probe succeeds and the overlay hides.
        waitFor { activity.overlay() == View.GONE }

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Reporting loss of the active network to the registered callbacks brings the overlay
        // back.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        idle()
        assertEquals(View.VISIBLE, activity.overlay())
    }

    @Test
    fun signInRefusesEmptyFieldsAndWrongPasswordThenReachesTheDashboardWithTheHeaderFilled() {
        startBackend(profile)
        val activity = launch()
        assertEquals(R.id.nav_login, activity.currentDestination())
        val email = activity.findViewById<EditText>(R.id.etEmail)
        val password = activity.findViewById<EditText>(R.id.etPassword)
        val login = activity.findViewById<View>(R.id.btnLogin)

        email.setText(STUDENT_EMAIL)
        login.performClick()
        idle()
        // Email alone is refused before any request is sent, so no session exists.
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast())
        assertNull(SupabaseClient.client.auth.currentUserOrNull())

        password.setText("wrong-password")
        login.performClick()
        // A wrong password fails at the backend; the screen stays on login, with no session.
        waitFor { ShadowToast.getTextOfLatestToast().startsWith("Login failed") }
        assertNull(SupabaseClient.client.auth.currentUserOrNull())
        assertEquals(R.id.nav_login, activity.currentDestination())

        password.setText(PASSWORD)
        login.performClick()
        waitFor { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Success finishes this activity and starts MainActivity with CLEAR_TASK, which drops the
        // old task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val signedIn = launch(next)
        assertEquals(R.id.nav_dashboard, signedIn.currentDestination())
        // The header fills once the profile loads: the name in tvNavName and the email in
        // tvNavRole.
        waitFor { signedIn.text(R.id.tvNavName) == "Jane Wanjiku" }
        assertEquals(STUDENT_EMAIL, signedIn.text(R.id.tvNavRole))
    }

    @Test
    fun leavingWhileSigningInShowsNoErrorAndDoesNotCrash() {
        startBackend(profile)
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = start.get()
        activity.findViewById<EditText>(R.id.etEmail).setText(STUDENT_EMAIL)
        activity.findViewById<EditText>(R.id.etPassword).setText(PASSWORD)
        // The activity is paused, stopped and destroyed right after the tap, which cancels the
        // sign-in coroutine; LoginFragment rethrows that cancellation, so no toast appears.
        activity.leaveRightAfter(leave = { start.pause().stop().destroy() }) { activity.findViewById<View>(R.id.btnLogin).performClick() }
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun drawerItemsOpenTheirScreensSheetAndGraduationDialog() {
        startBackend(profile)
        signIn()
        val activity = launch()
        // Each of these drawer items navigates to the destination with the same id.
        val screens = listOf(R.id.nav_profile, R.id.nav_finance, R.id.nav_coursework, R.id.nav_assessments,
            R.id.nav_course_enrollment, R.id.nav_announcements, R.id.nav_dashboard)
        for (screen in screens) {
            activity.openFromDrawer(screen)
            assertEquals(screen, activity.currentDestination())
        }

        activity.openFromDrawer(R.id.nav_virtual_classes)
        // Virtual classes opens as a fragment tagged "VirtualClasses", not as a navigation
        // destination.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("VirtualClasses"))

        activity.openFromDrawer(R.id.nav_graduation)
        val dialog = latestDialog() as androidx.appcompat.app.AlertDialog
        // Graduation shows an AppCompat dialog whose positive button opens the web portal.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Uri.parse("https://portal.academy.example"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun logOutSignsOutAndStartsAFreshActivityAtSignIn() {
        startBackend(profile)
        signIn()
        val activity = launch()
        assertEquals(R.id.nav_dashboard, activity.currentDestination())

        activity.openFromDrawer(R.id.nav_logout)
        waitFor { activity.isFinishing }
        // Log out clears the session before starting the new activity, which opens at login
        // because no user is signed in.
        assertNull(SupabaseClient.client.auth.currentUserOrNull())
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(R.id.nav_login, launch(next).currentDestination())
    }

    @Test
    fun aMandatoryUpdateHasNoLaterAndOpensTheDownload() {
        // Version code 2 is newer than the app and marked mandatory.
        startBackend(version(2, mandatory = true))
        val activity = launch()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("New Update Available", shadowOf(dialog).title)
        assertTrue(shadowOf(dialog).message.contains("Version 2.0"))
        // A mandatory prompt can't be cancelled and hides its Later button.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The update button opens the row's download_url.
        assertEquals(Uri.parse("https://example.com/app.apk"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun anOptionalUpdateCanWaitAndTheAppsOwnVersionPromptsNothing() {
        // A row at the app's own version, code 1, prompts nothing even when mandatory; the sleep
        // gives the check time to run before the test asserts that no dialog appeared.
        startBackend(version(1, mandatory = true))
        launch()
        Thread.sleep(300)
        idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        backend.stop()

        // The backend is restarted with a newer, optional row.
        startBackend(version(2, mandatory = false))
        launch()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // An optional prompt can be dismissed and offers Later.
        assertTrue(shadowOf(dialog).isCancelable)
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
    }
}

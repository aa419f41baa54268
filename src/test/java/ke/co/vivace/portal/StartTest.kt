/*
 * Launches MainActivity under Robolectric through its full lifecycle, then checks that navigation
 * starts on the sign-in destination, with its login button and an action bar in place.
 */
package ke.co.vivace.portal

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun mainActivityOpensAtTheSignInScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the pending main-looper tasks first, so the navigation graph has set its start
        // destination before the checks run.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.nav_login, host.navController.currentDestination?.id)
        assertNotNull(activity.findViewById<View>(R.id.btnLogin))
        assertNotNull(activity.supportActionBar)
    }
}

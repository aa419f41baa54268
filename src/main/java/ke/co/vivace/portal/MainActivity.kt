/*
 * Hosts the app's drawer navigation and shows a no-internet overlay whenever access is missing.
 * onCreate sets up the toolbar, the nav controller and the drawer menu. It then runs a one-off
 * access check and registers a connectivity callback. That check, the callback and the Retry
 * button all lead to handleOnlineState or handleOfflineState, and the only state they share is the
 * overlay's visibility. Coming back online from a visible overlay also reloads the drawer header
 * from the Supabase "profiles" table, and every online result asks UpdateManager to check for
 * updates.
 */
package ke.co.vivace.portal

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.navigation.NavigationView
import com.onesignal.OneSignal
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import ke.co.vivace.portal.databinding.ActivityMainBinding
import ke.co.vivace.portal.utils.NetworkUtils
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Its visibility is the only online/offline state; handleOnlineState reads it to tell a real
     * recovery apart from a repeated online signal.
     */
    private lateinit var layoutNoInternet: View
    private lateinit var btnRetry: View

    // Monitors WiFi/Data changes
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Kept as a field so that onDestroy can unregister the same instance that
     * setupNetworkMonitoring registered.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMain.toolbar)

        // 1. Initialize Views
        layoutNoInternet = findViewById(R.id.layoutNoInternet)
        btnRetry = findViewById(R.id.btnRetryConnection)

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navController = navHostFragment.navController

        // The three ids are top-level destinations, so they show the drawer toggle instead of an
        // Up arrow. The fallback listener returns false, so when navigateUp cannot go further,
        // onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(R.id.nav_dashboard, R.id.nav_profile, R.id.nav_finance)
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        navView.setNavigationItemSelectedListener { menuItem ->
            handleNavigation(menuItem, drawerLayout)
        }

        // 2. Set Up "Retry" Button Logic
        btnRetry.setOnClickListener {
            Toast.makeText(this, "Checking connection...", Toast.LENGTH_SHORT).show()

            // The check runs in lifecycleScope, so it is cancelled with the activity. Unlike the
            // initial check, a failed retry leaves the overlay as it is and only shows a toast.
            lifecycleScope.launch {
                val hasInternet = NetworkUtils.hasInternetAccess()
                runOnUiThread {
                    if (hasInternet) {
                        handleOnlineState()
                    } else {
                        Toast.makeText(this@MainActivity, "Still no internet access.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // 3. Initial Connection Check
        checkInitialConnection()

        // 4. Start Dynamic Monitoring
        setupNetworkMonitoring()
    }

    /**
     * This path calls handleOfflineState when there is no access, so a launch without internet
     * shows the overlay at once. The callback's onAvailable never does this.
     */
    private fun checkInitialConnection() {
        lifecycleScope.launch {
            val hasInternet = NetworkUtils.hasInternetAccess()
            if (hasInternet) {
                handleOnlineState()
            } else {
                handleOfflineState()
            }
        }
    }

    // Listens for changes in connectivity
    private fun setupNetworkMonitoring() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // This only ever moves the screen to online; a network that connects without real
            // access leaves the overlay unchanged.
            override fun onAvailable(network: Network) {
                // When a connection (WiFi/Data) is regained
                lifecycleScope.launch {
                    // We still check actual access because WiFi might connect but have no internet
                    val hasInternet = NetworkUtils.hasInternetAccess()
                    runOnUiThread {
                        if (hasInternet) {
                            handleOnlineState()
                        }
                    }
                }
            }

            // A lost network shows the overlay unless another network is still the active one. Only
            // a later onAvailable with internet or the Retry button hides it again.
            override fun onLost(network: Network) {
                // When connection is lost
                runOnUiThread {
                    val active = connectivityManager.activeNetwork
                    // Example: Wi-Fi drops while mobile data stays up, so activeNetwork is the
                    // mobile network, not the lost one, and the overlay stays hidden. If Wi-Fi was
                    // the only network, activeNetwork is null and the overlay is shown.
                    if (active == null || active == network) handleOfflineState()
                }
            }
        }

        // Register the callback
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // If registration fails, the error is only logged; after that, only the initial check and
        // the Retry button change the overlay.
        try {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The header is refreshed only when the overlay goes from visible to hidden. The update check
     * runs in both branches, so each online signal (initial check, a regained network, Retry)
     * triggers another check.
     */
    private fun handleOnlineState() {
        if (layoutNoInternet.visibility == View.VISIBLE) {
            layoutNoInternet.visibility = View.GONE
            updateNavigationHeader(binding.navView)

            // ✅ CHECK FOR UPDATES AFTER COMING BACK ONLINE
            UpdateManager.checkForUpdates(this)
        } else {
            // App was already visible (e.g. network flicker), check for updates
            UpdateManager.checkForUpdates(this)
        }
    }

    private fun handleOfflineState() {
        layoutNoInternet.visibility = View.VISIBLE
    }

    // ✅ IMPORTANT: Stop monitoring when activity closes
    override fun onDestroy() {
        super.onDestroy()
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // --- Navigation Logic ---

    private fun handleNavigation(menuItem: MenuItem, drawerLayout: DrawerLayout): Boolean {
        // Destination items navigate, close the drawer and return true, which lets NavigationView
        // mark them as selected. Virtual classes and graduation return false, so the highlight
        // stays on the current screen while the sheet or dialog is open. Logout returns true
        // without closing the drawer because the activity is restarted.
        return when (menuItem.itemId) {
            R.id.nav_dashboard -> { navController.navigate(R.id.nav_dashboard); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_profile -> { navController.navigate(R.id.nav_profile); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_finance -> { navController.navigate(R.id.nav_finance); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_coursework -> { navController.navigate(R.id.nav_coursework); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_assessments -> { navController.navigate(R.id.nav_assessments); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_course_enrollment -> { navController.navigate(R.id.nav_course_enrollment); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_announcements -> { navController.navigate(R.id.nav_announcements); drawerLayout.closeDrawer(GravityCompat.START); true }
            R.id.nav_virtual_classes -> { drawerLayout.closeDrawer(GravityCompat.START); VirtualClassesSheet().show(supportFragmentManager, "VirtualClasses"); false }
            R.id.nav_graduation -> { drawerLayout.closeDrawer(GravityCompat.START); showGraduationDialog(); false }
            R.id.nav_logout -> { handleLogout(); true }
            else -> { drawerLayout.closeDrawer(GravityCompat.START); false }
        }
    }

    /**
     * The dialog only offers to open the web portal in a browser through ACTION_VIEW. Cancel has
     * no listener, so it just dismisses the dialog.
     */
    private fun showGraduationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Graduation Services")
        builder.setMessage("For graduation registration, please visit the web portal.")
        builder.setPositiveButton("Open Portal") { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.academy.example"))) }
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }

    /**
     * OneSignal logout runs before the Supabase sign-out, and only after both does MainActivity
     * restart in a fresh task that clears the back stack. If either call throws, the remaining
     * steps are skipped and only a toast is shown.
     */
    private fun handleLogout() {
        lifecycleScope.launch {
            try {
                OneSignal.logout()
                SupabaseClient.client.auth.signOut()
                val intent = Intent(this@MainActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                Toast.makeText(this@MainActivity, "Logout Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateNavigationHeader(navView: NavigationView) {
        // The header views are looked up before the coroutine starts, so the launched block writes
        // into these captured references.
        val headerView = navView.getHeaderView(0)
        val imgAvatar = headerView.findViewById<ImageView>(R.id.imgNavAvatar)
        val tvName = headerView.findViewById<TextView>(R.id.tvNavName)
        val tvRole = headerView.findViewById<TextView>(R.id.tvNavRole)

        lifecycleScope.launch {
            try {
                val user = SupabaseClient.client.auth.currentUserOrNull()
                if (user != null) {
                    // The query selects the rows whose id equals the signed-in user's id and keeps
                    // the first one. With no user or no matching row, the header is left
                    // unchanged.
                    val profile = SupabaseClient.client.from("profiles")
                        .select { filter { eq("id", user.id) } }
                        .decodeList<UserProfile>()
                        .firstOrNull()

                    if (profile != null) {
                        // A null fullName shows "Student" and a null email shows an empty role
                        // line.
                        tvName.text = profile.fullName ?: "Student"
                        tvRole.text = profile.email ?: ""

                        // Coil loads the avatar only when the URL is non-empty, crops it to a
                        // circle and shows the logo until it arrives. Any failure in the block is
                        // only logged.
                        if (!profile.avatarUrl.isNullOrEmpty()) {
                            val request = ImageRequest.Builder(imgAvatar.context)
                                .data(profile.avatarUrl)
                                .target(imgAvatar)
                                .transformations(CircleCropTransformation())
                                .placeholder(R.drawable.vivace_logo)
                                .build()
                            Coil.imageLoader(imgAvatar.context).enqueue(request)
                        }
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // At a top-level destination this opens the drawer; otherwise it pops the back stack. It
        // falls back to super when the nav controller does not handle the Up action.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}

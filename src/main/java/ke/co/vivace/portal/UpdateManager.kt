/*
 * Checks whether a newer app build is published and, if so, asks the user to update.
 * checkForUpdates reads the installed version code and fetches the row with the highest
 * version_code from the app_versions table through SupabaseClient. It calls showUpdateDialog when
 * that row's code is higher. The dialog's Update Now button opens the row's download URL. A
 * mandatory version's dialog cannot be dismissed and reopens after each press.
 */
package ke.co.vivace.portal

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UpdateManager {

    fun checkForUpdates(activity: Activity) {
        // The coroutine is not tied to the activity's lifecycle, so showUpdateDialog checks
        // isFinishing before it builds anything.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                // API 28 and later expose the full long code; older releases only have the int
                // versionCode.
                val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                }

                // Sorting by version_code in descending order with limit 1 returns the newest row;
                // on an empty table, firstOrNull yields null.
                val latestVersion = SupabaseClient.client.from("app_versions")
                    .select {
                        order("version_code", Order.DESCENDING)
                        limit(1)
                    }.decodeList<AppVersion>().firstOrNull()
                
                // Only a strictly greater code prompts; an equal or lower published code does
                // nothing.
                if (latestVersion != null && latestVersion.versionCode > currentVersionCode) {
                    showUpdateDialog(activity, latestVersion)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showUpdateDialog(activity: Activity, version: AppVersion) {
        if (activity.isFinishing) return

        val builder = AlertDialog.Builder(activity)
            .setTitle("New Update Available")
            .setMessage("Version ${version.versionName} is available. Please update to continue using the app.")
            .setPositiveButton("Update Now") { _, _ ->
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The button closes the dialog, so a mandatory update shows it again.
                if (version.isMandatory) showUpdateDialog(activity, version)
            }

        // A mandatory update gets no Later button and ignores back presses and outside taps.
        if (version.isMandatory) {
            builder.setCancelable(false)
        } else {
            builder.setNegativeButton("Later", null)
            builder.setCancelable(true)
        }

        builder.show()
    }
}

/*
 * Probes the backend address with a plain HTTP request, which tells a usable connection apart from
 * a network that cannot reach the server.
 */
package ke.co.vivace.portal.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import ke.co.vivace.portal.SupabaseClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkUtils {

    /**
     * Used for both connecting and reading, so each phase waits at most 3000 ms before the probe
     * counts as unreachable.
     */
    private const val TIMEOUT_MS = 3000

    /**
     * Answers whether the configured backend can be reached: any HTTP answer within the timeout
     * counts, a refused or timed-out connection does not. Runs off the main thread.
     */
    suspend fun hasInternetAccess(): Boolean = withContext(Dispatchers.IO) {
        try {
            val connection = URL(SupabaseClient.SUPABASE_URL).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                connection.responseCode > 0
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            false
        }
    }
}

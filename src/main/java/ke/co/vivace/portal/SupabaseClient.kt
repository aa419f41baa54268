/*
 * Creates the single shared backend client on first use of the object, with auth, table queries
 * and file storage installed.
 */
package ke.co.vivace.portal

import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage

/**
 * The one backend client every screen uses. Its settings point at the backend stand-in on this
 * machine (stubs/supabase).
 */
object SupabaseClient {

    /**
     * NetworkUtils also probes this address to decide whether the backend is reachable.
     */
    const val SUPABASE_URL = "http://localhost:54321"
    const val SUPABASE_ANON_KEY = "portal-local-anon-key"

    val client = createSupabaseClient(supabaseUrl = SUPABASE_URL, supabaseKey = SUPABASE_ANON_KEY) {
        install(Auth)
        install(Postgrest)
        install(Storage)
    }
}

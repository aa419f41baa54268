// Stand-in for the Supabase backend (auth, PostgREST, storage) used by the app's tests and for
// local runs; not the real service. This file runs it on its own: http://localhost:54321 serving
// the data file given as the first argument (default stubs/supabase/demo.json) until killed.
package stubs.supabase

import java.io.File
import java.util.concurrent.CountDownLatch

fun main(args: Array<String>) {
    val dataFile = File(args.getOrElse(0) { "stubs/supabase/demo.json" })
    SupabaseStub(dataFile).start()
    println("Supabase stand-in on http://localhost:54321 serving ${dataFile.path}")
    CountDownLatch(1).await()
}

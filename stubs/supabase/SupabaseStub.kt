// Stand-in for the Supabase backend (auth, PostgREST, storage) used by the app's tests and for
// local runs; not the real service. This file holds the HTTP server (JDK HttpServer on localhost)
// that routes /auth/v1, /rest/v1 and /storage/v1 and answers 404 elsewhere.
package stubs.supabase

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Serves the data in [dataFile] the way the app's supabase-kt client calls it, on
 * http://localhost:[port]. Writes stay in memory. Set the system property `supabase.stub.log`
 * to `true` to print one line per request.
 */
class SupabaseStub(dataFile: File, private val port: Int = 54321) {
    private val store = Store(dataFile)
    private val auth = AuthService(store.users)
    private val rest = RestService(store.tables, auth)
    private val storage = StorageService(store.buckets, auth)
    private val log = System.getProperty("supabase.stub.log") == "true"
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    fun start() {
        check(server == null) { "already started" }
        val pool = Executors.newCachedThreadPool { task -> Thread(task, "supabase-stub").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = pool
            createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
            start()
        }
        executor = pool
    }

    /** Closes the port at once; open connections are dropped. */
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Runs [block] while every request waits for its answer. */
    fun <T> holdingAnswers(block: () -> T): T = synchronized(store, block)

    /** Current rows of [table], whoever owns them. */
    fun rows(table: String): List<JsonObject> = synchronized(store) {
        (store.tables[table] ?: error("no table $table")).rows.toList()
    }

    /** Stored objects of [bucket] by path. */
    fun objects(bucket: String): Map<String, ByteArray> = synchronized(store) {
        (store.buckets[bucket] ?: error("no bucket $bucket")).mapValues { it.value.bytes.copyOf() }
    }

    private fun serve(exchange: HttpExchange) {
        val request = Request(exchange)
        val reply = try {
            // Every request takes the one lock on store, so requests are answered one at a time,
            // unlike the real service, which handles them concurrently.
            synchronized(store) { route(request) }
        } catch (e: Exception) {
            jsonReply(500, buildJsonObject { put("message", "stub failure: $e") })
        }
        if (log) println("supabase-stub: ${request.method} ${exchange.requestURI} -> ${reply.status}")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (reply.body.isNotEmpty()) exchange.responseHeaders.add("Content-Type", reply.contentType)
        val noBody = reply.body.isEmpty() || request.method == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (noBody) -1 else reply.body.size.toLong())
        if (!noBody) exchange.responseBody.write(reply.body)
    }

    /**
     * Only auth, PostgREST and storage are routed. Other Supabase services, such as /realtime/v1
     * and /functions/v1, get 404 here.
     */
    private fun route(request: Request): Reply {
        val path = request.path
        return when {
            path.startsWith("/auth/v1/") -> auth.handle(request, path.removePrefix("/auth/v1/"))
            path.startsWith("/rest/v1/") -> rest.handle(request, path.removePrefix("/rest/v1/"))
            path.startsWith("/storage/v1/") -> storage.handle(request, path.removePrefix("/storage/v1/"))
            else -> jsonReply(404, buildJsonObject { put("message", "no route for $path") })
        }
    }
}

/** What the services need of one HTTP request. */
internal class Request(exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    val path: String = exchange.requestURI.path
    val params: List<Pair<String, String>> = exchange.requestURI.rawQuery.orEmpty()
        .split('&').filter { it.isNotEmpty() }
        .map { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
    private val headers = exchange.requestHeaders
    val body: ByteArray = exchange.requestBody.readBytes()

    fun param(name: String): String? = params.firstOrNull { it.first == name }?.second
    fun header(name: String): String? = headers.getFirst(name)
    val bearer: String? get() = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)
}

internal class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
)

internal fun jsonReply(status: Int, body: JsonElement, headers: Map<String, String> = emptyMap()) =
    Reply(status, body.toString().toByteArray(), headers = headers)

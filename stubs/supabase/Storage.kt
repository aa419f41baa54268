// Stand-in for the Supabase backend (auth, PostgREST, storage) used by the app's tests and for
// local runs; not the real service. This file is the storage part (/storage/v1): uploads by a
// signed-in user and public downloads of the buckets' objects.
package stubs.supabase

import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class StorageService(
    private val buckets: Map<String, MutableMap<String, StoredObject>>,
    private val auth: AuthService,
) {
    fun handle(request: Request, path: String): Reply {
        val publicPath = path.removePrefix("object/public/")
        return when {
            // Any bucket's objects are served on this public route, unlike Supabase, which serves
            // it only for buckets marked public.
            publicPath != path && request.method in setOf("GET", "HEAD") -> download(publicPath)
            path.startsWith("object/") && request.method == "POST" -> upload(request, path.removePrefix("object/"))
            else -> storageError(404, "not_found", "No storage route ${request.method} /$path", httpStatus = 404)
        }
    }

    private fun download(path: String): Reply {
        val stored = buckets[path.substringBefore('/')]?.get(path.substringAfter('/', ""))
            ?: return storageError(404, "not_found", "Object not found", httpStatus = 404)
        return Reply(200, stored.bytes, stored.contentType)
    }

    /** POST object/<bucket>/<path>; an existing path is kept unless the x-upsert header is true. */
    private fun upload(request: Request, path: String): Reply {
        val bucketName = path.substringBefore('/')
        val name = path.substringAfter('/', "")
        // Any signed-in user may upload to any bucket, unlike Supabase, which checks the row-level
        // security policies on storage.objects.
        if (auth.caller(request) !is Caller.User) {
            return storageError(403, "Unauthorized", "new row violates row-level security policy")
        }
        val bucket = buckets[bucketName] ?: return storageError(404, "Bucket not found", "Bucket not found")
        if (name.isEmpty()) return storageError(400, "InvalidKey", "Invalid key: $path")
        if (name in bucket && request.header("x-upsert") != "true") {
            return storageError(409, "Duplicate", "The resource already exists")
        }
        val contentType = request.header("Content-Type") ?: guessContentType(name)
        bucket[name] = StoredObject(request.body, contentType)
        return jsonReply(200, buildJsonObject {
            put("Key", path)
            put("Id", UUID.randomUUID().toString())
        })
    }

    /**
     * The storage service's error shape: HTTP 400 with the meant status as a string in the body
     * (supabase-kt reads statusCode, error and message), except for plain downloads.
     */
    private fun storageError(statusCode: Int, error: String, message: String, httpStatus: Int = 400) =
        jsonReply(httpStatus, buildJsonObject {
            put("statusCode", statusCode.toString())
            put("error", error)
            put("message", message)
        })
}

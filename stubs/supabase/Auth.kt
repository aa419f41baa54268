// Stand-in for the Supabase backend (auth, PostgREST, storage) used by the app's tests and for
// local runs; not the real service. This file is the auth part (/auth/v1): password sign-in
// against the data file's users, token refresh, the current user and sign-out.
package stubs.supabase

import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** Whom a request acts for: the anon key alone, a signed-in user, or a token no longer valid. */
internal sealed interface Caller {
    data object Anon : Caller
    data class User(val id: String) : Caller
    data object Invalid : Caller
}

internal class AuthService(private val users: List<UserEntry>) {
    private class Session(val id: String, val user: UserEntry, var refreshToken: String) {
        val accessTokens = mutableSetOf<String>()
    }

    private val sessions = mutableListOf<Session>()
    private val random = SecureRandom()
    private val startedAt = Instant.now().toString()

    /** The anon key (sent both as `apikey` and as bearer) or no bearer acts as anonymous. */
    fun caller(request: Request): Caller {
        val token = request.bearer ?: return Caller.Anon
        // No key is checked here. Any bearer equal to the apikey header, or no bearer at all,
        // counts as anonymous, whereas Supabase rejects requests that lack a valid API key.
        if (token == request.header("apikey")) return Caller.Anon
        return sessionFor(token)?.let { Caller.User(it.user.id) } ?: Caller.Invalid
    }

    fun handle(request: Request, path: String): Reply = when {
        path == "token" && request.method == "POST" -> token(request)
        path == "user" && request.method == "GET" ->
            request.bearer?.let(::sessionFor)?.let { jsonReply(200, userJson(it.user)) } ?: sessionMissing()
        path == "logout" && request.method == "POST" -> logout(request)
        else -> authError(404, "not_found", "no auth route ${request.method} /$path")
    }

    private fun token(request: Request): Reply {
        val body = runCatching { Json.parseToJsonElement(request.body.decodeToString()).jsonObject }
            .getOrElse { return authError(400, "bad_json", "Could not parse request body as JSON") }
        return when (request.param("grant_type")) {
            "password" -> {
                val email = body["email"].text.orEmpty()
                val password = body["password"].text.orEmpty()
                val user = users.firstOrNull { it.email.equals(email, ignoreCase = true) && it.password == password }
                    ?: return authError(400, "invalid_credentials", "Invalid login credentials")
                val session = Session(UUID.randomUUID().toString(), user, newRefreshToken())
                sessions += session
                sessionReply(session)
            }
            "refresh_token" -> {
                val session = sessions.firstOrNull { it.refreshToken == body["refresh_token"].text }
                    ?: return authError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
                session.refreshToken = newRefreshToken()
                sessionReply(session)
            }
            else -> authError(400, "validation_failed", "Unsupported grant type")
        }
    }

    /** scope=global (the default) ends all the user's sessions, local this one, others the rest. */
    private fun logout(request: Request): Reply {
        val session = request.bearer?.let(::sessionFor) ?: return sessionMissing()
        when (request.param("scope") ?: "global") {
            "local" -> sessions.remove(session)
            "others" -> sessions.removeAll { it.user.id == session.user.id && it !== session }
            else -> sessions.removeAll { it.user.id == session.user.id }
        }
        return Reply(204)
    }

    /**
     * Access tokens never expire here, because exp is written but not checked. Signing out also
     * voids them at once, whereas Supabase accepts a signed access token until its exp, even after
     * sign-out.
     */
    private fun sessionFor(token: String) = sessions.firstOrNull { token in it.accessTokens }

    private fun sessionReply(session: Session): Reply {
        val now = Instant.now().epochSecond
        val accessToken = accessToken(session, now + EXPIRES_IN)
        session.accessTokens += accessToken
        return jsonReply(200, buildJsonObject {
            put("access_token", accessToken)
            put("token_type", "bearer")
            put("expires_in", EXPIRES_IN)
            put("expires_at", now + EXPIRES_IN)
            put("refresh_token", session.refreshToken)
            put("user", userJson(session.user))
        })
    }

    /** JWT-shaped so that clients reading its claims find them; the signature is random, not checked. */
    private fun accessToken(session: Session, expiresAt: Long): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = buildJsonObject { put("alg", "HS256"); put("typ", "JWT") }
        val claims = buildJsonObject {
            put("sub", session.user.id)
            put("email", session.user.email)
            put("aud", "authenticated")
            put("role", "authenticated")
            put("session_id", session.id)
            put("iat", Instant.now().epochSecond)
            put("exp", expiresAt)
        }
        return listOf(header.toString().toByteArray(), claims.toString().toByteArray(), randomBytes(32))
            .joinToString(".") { encoder.encodeToString(it) }
    }

    private fun newRefreshToken() = Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(18))

    private fun randomBytes(count: Int) = ByteArray(count).also(random::nextBytes)

    private fun userJson(user: UserEntry): JsonObject = buildJsonObject {
        put("id", user.id)
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", user.email)
        put("email_confirmed_at", startedAt)
        put("phone", user.phone.orEmpty())
        put("confirmed_at", startedAt)
        put("last_sign_in_at", startedAt)
        putJsonObject("app_metadata") {
            put("provider", "email")
            putJsonArray("providers") { add("email") }
        }
        put("user_metadata", user.userMetadata)
        // Always empty here, whereas Supabase lists an email identity for each email-and-password
        // user.
        putJsonArray("identities") {}
        put("created_at", startedAt)
        put("updated_at", startedAt)
        put("is_anonymous", false)
    }

    private fun sessionMissing() = authError(403, "session_not_found", "Session not found: signed out or unknown token")

    /** The auth service's error shape; supabase-kt reads error_code and msg. */
    private fun authError(status: Int, code: String, message: String) = jsonReply(status, buildJsonObject {
        put("code", status)
        put("error_code", code)
        put("msg", message)
    })

    private companion object {
        const val EXPIRES_IN = 3600L
    }
}

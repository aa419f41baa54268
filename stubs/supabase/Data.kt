// Stand-in for the Supabase backend (auth, PostgREST, storage) used by the app's tests and for
// local runs; not the real service. This file reads the JSON data file and holds its tables, auth
// users and stored objects in memory (writes never go back to the file).
package stubs.supabase

import java.io.File
import java.net.URLConnection
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The data file as written by hand; see README.md for the format. */
@Serializable
internal class DataFile(
    /** Free text saying what the file is for; JSON has no comments. */
    val about: String = "",
    val users: List<UserEntry> = emptyList(),
    val tables: Map<String, TableEntry> = emptyMap(),
    /** Bucket name to (object path to base64 content). */
    val storage: Map<String, Map<String, String>> = emptyMap(),
)

@Serializable
internal class UserEntry(
    val id: String,
    val email: String,
    val password: String,
    val phone: String? = null,
    @SerialName("user_metadata") val userMetadata: JsonObject = JsonObject(emptyMap()),
)

@Serializable
internal class TableEntry(
    val columns: List<String> = emptyList(),
    /** Foreign keys: column to the table whose `id` it holds. */
    val references: Map<String, String> = emptyMap(),
    /** Unique keys besides `id`, each a list of columns. */
    val unique: List<List<String>> = emptyList(),
    /** Column defaults for inserts; the string "now" means the current instant. */
    val defaults: Map<String, JsonElement> = emptyMap(),
    val rows: List<JsonObject> = emptyList(),
)

/** One table: its columns (declared, or seen in rows, keys and defaults), keys and rows. */
internal class Table(val name: String, entry: TableEntry) {
    val references: Map<String, String> = entry.references
    val defaults: Map<String, JsonElement> = entry.defaults
    /** `id` is the primary key; the declared unique keys follow it. */
    val uniqueKeys: List<List<String>> = listOf(listOf("id")) + entry.unique
    val columns: List<String> = LinkedHashSet<String>().apply {
        add("id")
        addAll(entry.columns)
        entry.rows.forEach { addAll(it.keys) }
        addAll(entry.references.keys)
        entry.unique.forEach { addAll(it) }
        addAll(entry.defaults.keys)
    }.toList()
    var rows: List<JsonObject> = entry.rows

    /** Rows with a `student_id` column belong to that student (the row rule). */
    val ownerColumn: String? = "student_id".takeIf { it in columns }

    /** The value a column gets when an insert leaves it out. */
    fun defaultFor(column: String): JsonElement = when {
        column == "id" && column !in defaults -> JsonPrimitive(UUID.randomUUID().toString())
        else -> when (val value = defaults[column]) {
            // No column types or NOT NULL constraints exist here. An omitted column with no
            // default is stored as null, and posted values keep their JSON type, where Postgres
            // would cast or reject them.
            null -> JsonNull
            JsonPrimitive("now") -> JsonPrimitive(Instant.now().toString())
            else -> value
        }
    }
}

internal class StoredObject(val bytes: ByteArray, val contentType: String)

/** Everything the stub serves, loaded from one data file. */
internal class Store(file: File) {
    private val data: DataFile = Json.decodeFromString(DataFile.serializer(), file.readText())

    val users: List<UserEntry> = data.users
    val tables: Map<String, Table> = data.tables.mapValues { (name, entry) -> Table(name, entry) }
    /**
     * Content types are guessed from each path's extension, whereas Supabase Storage serves the
     * type recorded when the object was uploaded.
     */
    val buckets: Map<String, MutableMap<String, StoredObject>> = data.storage.mapValues { (_, objects) ->
        objects.mapValuesTo(LinkedHashMap()) { (path, base64) ->
            StoredObject(Base64.getMimeDecoder().decode(base64), guessContentType(path))
        }
    }

    init {
        for (table in tables.values) {
            for ((column, target) in table.references) {
                require(target in tables) { "${table.name}.$column references unknown table $target" }
            }
        }
    }
}

internal fun guessContentType(path: String): String =
    URLConnection.guessContentTypeFromName(path) ?: when (path.substringAfterLast('.').lowercase()) {
        "pdf" -> "application/pdf"
        "webp" -> "image/webp"
        else -> "application/octet-stream"
    }

/** The text of a JSON value as a filter or key compares it (null for JSON null or non-primitives). */
internal val JsonElement?.text: String?
    get() = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

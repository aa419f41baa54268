// Stand-in for the Supabase backend (auth, PostgREST, storage) used by the app's tests and for
// local runs; not the real service. This file is the PostgREST part (/rest/v1/<table>): select
// with embedded tables through the data file's foreign keys, the eq/in/cs filters, order, limit,
// insert and upsert, and the row rule for tables with a student_id column.
package stubs.supabase

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A PostgREST error; supabase-kt reads code, details, hint and message from its body. */
internal class RestError(
    val status: Int,
    val code: String,
    override val message: String,
    val details: String? = null,
    val hint: String? = null,
) : Exception(message)

/** One item of a `select` list: a column (or `*`), or an embedded table `alias:table!hint(items)`. */
private sealed interface Field
private class ColumnField(val name: String, val alias: String) : Field
private class EmbedField(val alias: String, val table: String, val hint: String?, val fields: List<Field>) : Field

/** How a table reaches an embedded one: through [column] of the parent (to-one) or of the child. */
private class Link(val child: Table, val column: String, val toOne: Boolean)

internal class RestService(private val tables: Map<String, Table>, private val auth: AuthService) {
    fun handle(request: Request, path: String): Reply = try {
        val table = tables[path]
            ?: throw RestError(404, "PGRST205", "Could not find the table 'public.$path' in the schema cache")
        val caller = auth.caller(request)
        if (caller == Caller.Invalid) throw RestError(401, "PGRST301", "JWT is not valid: signed out or unknown token")
        // Only reads and inserts are served. PATCH and DELETE, which PostgREST serves as update
        // and delete, get 405 here.
        when (request.method) {
            "GET", "HEAD" -> select(request, table, caller)
            "POST" -> insert(request, table, caller)
            else -> throw RestError(405, "PGRST117", "Unsupported HTTP method: ${request.method}")
        }
    } catch (e: RestError) {
        jsonReply(e.status, buildJsonObject {
            put("code", e.code)
            put("details", e.details)
            put("hint", e.hint)
            put("message", e.message)
        })
    }

    private fun select(request: Request, table: Table, caller: Caller): Reply {
        val fields = selection(request, table)
        var rows = visibleRows(table, caller)
        for ((name, filter) in request.params) {
            // The or and and params are not reserved, so here they are taken as column names and
            // fail with 42703, whereas PostgREST reads them as logical filters.
            if (name in RESERVED_PARAMS) continue
            if ('.' in name) throw RestError(400, "PGRST100", "Filters on embedded tables are not supported: $name")
            requireColumn(table, name)
            rows = rows.filter { matches(it[name], filter) }
        }
        request.param("order")?.let { rows = rows.sortedWith(ordering(table, it)) }
        val offset = request.param("offset")?.toIntOrNull() ?: 0
        rows = rows.drop(offset).take(request.param("limit")?.toIntOrNull() ?: Int.MAX_VALUE)
        // Prefer count=exact is ignored, so the total is always *, whereas PostgREST would report
        // the row count.
        val range = if (rows.isEmpty()) "*/*" else "$offset-${offset + rows.size - 1}/*"
        return jsonReply(200, JsonArray(rows.map { render(table, it, fields, caller) }), mapOf("Content-Range" to range))
    }

    /**
     * Inserts the posted rows; with Prefer resolution=merge-duplicates (upsert) a row matching an
     * existing one on the `on_conflict` columns updates it instead. All rows are written or none.
     */
    private fun insert(request: Request, table: Table, caller: Caller): Reply {
        val prefer = request.header("Prefer").orEmpty().split(',').map { it.trim() }
        val body = runCatching { Json.parseToJsonElement(request.body.decodeToString()) }
            .getOrElse { throw RestError(400, "PGRST102", "Empty or invalid json") }
        val objects = (body as? JsonArray ?: JsonArray(listOf(body)))
            .map { it as? JsonObject ?: throw RestError(400, "PGRST102", "All object keys must match") }
        val listed = request.param("columns")?.let(::names)
        val resolution = prefer.firstOrNull { it.startsWith("resolution=") }?.substringAfter('=')
        val conflictKey = request.param("on_conflict")?.let(::names) ?: listOf("id")
        if (resolution != null && table.uniqueKeys.none { it.toSet() == conflictKey.toSet() }) {
            throw RestError(400, "42P10", "there is no unique or exclusion constraint matching the ON CONFLICT specification")
        }
        val fields = selection(request, table)
        val rows = table.rows.toMutableList()
        val written = mutableListOf<JsonObject>()
        for (obj in objects) {
            // A listed column the object lacks is null, unless Prefer missing=default asks for its default.
            val given = (listed ?: obj.keys.toList()).mapNotNull { column ->
                if (column !in table.columns) {
                    throw RestError(400, "PGRST204", "Could not find the '$column' column of '${table.name}' in the schema cache")
                }
                when {
                    column in obj -> column to obj.getValue(column)
                    "missing=default" in prefer -> null
                    else -> column to JsonNull
                }
            }.toMap()
            val index = if (resolution == null) -1 else rows.indexOfFirst { row ->
                conflictKey.all { given[it].text != null && row[it].text == given[it].text }
            }
            if (index >= 0) {
                if (resolution == "ignore-duplicates") continue
                checkOwner(table, caller, rows[index])
                rows[index] = JsonObject(rows[index] + given)
            } else {
                rows += JsonObject(table.columns.associateWith { given[it] ?: table.defaultFor(it) })
            }
            val at = if (index >= 0) index else rows.lastIndex
            checkOwner(table, caller, rows[at])
            // Foreign keys are not checked, so a row may name an id that its referenced table
            // lacks, whereas Postgres would fail with 23503.
            checkUnique(table, rows, at)
            written += rows[at]
        }
        table.rows = rows
        if ("return=representation" !in prefer) return Reply(201)
        return jsonReply(201, JsonArray(written.map { render(table, it, fields, caller) }))
    }

    /** The row rule: rows of a table with a student_id column exist only for that signed-in student. */
    private fun visibleRows(table: Table, caller: Caller): List<JsonObject> {
        val owner = table.ownerColumn ?: return table.rows
        val userId = (caller as? Caller.User)?.id ?: return emptyList()
        return table.rows.filter { it[owner].text == userId }
    }

    private fun checkOwner(table: Table, caller: Caller, row: JsonObject) {
        val owner = table.ownerColumn ?: return
        val userId = (caller as? Caller.User)?.id
        if (userId == null || row[owner].text != userId) {
            throw RestError(if (userId == null) 401 else 403, "42501", "new row violates row-level security policy for table \"${table.name}\"")
        }
    }

    private fun checkUnique(table: Table, rows: List<JsonObject>, index: Int) {
        for (key in table.uniqueKeys) {
            val values = key.map { rows[index][it].text }
            if (null in values) continue
            if (rows.indices.any { it != index && key.map { column -> rows[it][column].text } == values }) {
                throw RestError(
                    409, "23505",
                    "duplicate key value violates unique constraint \"${table.name}_${key.joinToString("_")}_key\"",
                    details = "Key (${key.joinToString(", ")})=(${values.joinToString(", ")}) already exists.",
                )
            }
        }
    }

    private fun selection(request: Request, table: Table): List<Field> =
        SelectParser(request.param("select") ?: "*").parse().also { check(table, it) }

    /** Fails on unknown columns and relationships even when no row would show them. */
    private fun check(table: Table, fields: List<Field>) {
        for (field in fields) when (field) {
            is ColumnField -> if (field.name != "*") requireColumn(table, field.name)
            is EmbedField -> link(table, field).let { check(it.child, field.fields) }
        }
    }

    private fun requireColumn(table: Table, column: String) {
        if (column !in table.columns) throw RestError(400, "42703", "column ${table.name}.$column does not exist")
    }

    private fun link(parent: Table, embed: EmbedField): Link {
        val child = tables[embed.table]
        // Only direct foreign keys link tables here, whereas PostgREST can also embed many-to-many
        // through a junction table.
        val links = if (child == null) emptyList() else {
            parent.references.filterValues { it == child.name }.keys.map { Link(child, it, toOne = true) } +
                child.references.filterValues { it == parent.name }.keys.map { Link(child, it, toOne = false) }
        }
        // A hint matches only a key column name, so PostgREST's !inner and !left join modifiers
        // find no relationship here and fail with PGRST200.
        val candidates = links.filter { embed.hint == null || it.column == embed.hint }
        return candidates.singleOrNull() ?: if (candidates.isEmpty()) {
            throw RestError(400, "PGRST200", "Could not find a relationship between '${parent.name}' and '${embed.table}' in the schema cache")
        } else {
            throw RestError(
                300, "PGRST201", "Could not embed because more than one relationship was found for '${parent.name}' and '${embed.table}'",
                hint = "Name the key column: ${candidates.joinToString { "${embed.table}!${it.column}" }}",
            )
        }
    }

    private fun render(table: Table, row: JsonObject, fields: List<Field>, caller: Caller): JsonObject = buildJsonObject {
        for (field in fields) when (field) {
            is ColumnField ->
                if (field.name == "*") table.columns.forEach { put(it, row[it] ?: JsonNull) }
                else put(field.alias, row[field.name] ?: JsonNull)
            is EmbedField -> {
                val link = link(table, field)
                val candidates = visibleRows(link.child, caller)
                val embedded = if (link.toOne) {
                    val key = row[link.column].text
                    candidates.firstOrNull { key != null && it["id"].text == key }
                        ?.let { render(link.child, it, field.fields, caller) } ?: JsonNull
                } else {
                    val key = row["id"].text
                    JsonArray(candidates.filter { key != null && it[link.column].text == key }
                        .map { render(link.child, it, field.fields, caller) })
                }
                put(field.alias, embedded)
            }
        }
    }

    private fun matches(value: JsonElement?, filter: String): Boolean {
        val operand = filter.substringAfter('.', "")
        // Negation, as in not.eq.x, reaches the error branch here as the operator not, whereas
        // PostgREST supports it.
        return when (val operator = filter.substringBefore('.')) {
            "eq" -> sameValue(value, operand)
            "in" -> listItems(operand, '(', ')').any { sameValue(value, it) }
            "cs" -> listItems(operand, '{', '}').all { wanted -> (value as? JsonArray)?.any { sameValue(it, wanted) } == true }
            else -> throw RestError(400, "PGRST100", "Filter operator '$operator' is not supported by the stand-in ($filter)")
        }
    }

    /** Compares a stored value with a filter's text: numbers by value, everything else by text. */
    private fun sameValue(value: JsonElement?, text: String): Boolean {
        val stored = value.text ?: return false
        val number = stored.takeIf { !(value as JsonPrimitive).isString }?.toBigDecimalOrNull()
        val wanted = text.toBigDecimalOrNull()
        return if (number != null && wanted != null) number.compareTo(wanted) == 0 else stored == text
    }

    /** `(a,"b,c")` or `{a,b}` into its items; double quotes keep commas, backslash escapes. */
    private fun listItems(text: String, open: Char, close: Char): List<String> {
        if (text.length < 2 || text.first() != open || text.last() != close) {
            throw RestError(400, "PGRST100", "failed to parse filter list $text")
        }
        val inner = text.substring(1, text.length - 1)
        if (inner.isEmpty()) return emptyList()
        val items = mutableListOf<String>()
        val current = StringBuilder()
        var quoted = false
        var escaped = false
        for (c in inner) when {
            escaped -> current.append(c).also { escaped = false }
            quoted && c == '\\' -> escaped = true
            c == '"' -> quoted = !quoted
            c == ',' && !quoted -> items += current.toString().also { current.clear() }
            else -> current.append(c)
        }
        return items + current.toString()
    }

    /** `col.desc.nullslast,col2.asc`: nulls go last ascending and first descending unless named. */
    private fun ordering(table: Table, spec: String): Comparator<JsonObject> = spec.split(',').map { term ->
        val parts = term.trim().split('.')
        val column = parts.first().also { requireColumn(table, it) }
        val descending = "desc" in parts
        val nullsFirst = if ("nullsfirst" in parts || "nullslast" in parts) "nullsfirst" in parts else descending
        Comparator<JsonObject> { a, b ->
            val x = a[column]
            val y = b[column]
            when {
                x.text == null && y.text == null -> 0
                x.text == null -> if (nullsFirst) -1 else 1
                y.text == null -> if (nullsFirst) 1 else -1
                else -> compareScalars(x as JsonPrimitive, y as JsonPrimitive).let { if (descending) -it else it }
            }
        }
    }.reduce { first, next -> first.thenComparing(next) }

    private fun compareScalars(x: JsonPrimitive, y: JsonPrimitive): Int {
        val a = x.content.takeIf { !x.isString }?.toBigDecimalOrNull()
        val b = y.content.takeIf { !y.isString }?.toBigDecimalOrNull()
        return if (a != null && b != null) a.compareTo(b) else x.content.compareTo(y.content)
    }

    private fun names(list: String) = list.split(',').map { it.trim().trim('"') }.filter { it.isNotEmpty() }

    private companion object {
        val RESERVED_PARAMS = setOf("select", "order", "limit", "offset", "columns", "on_conflict")
    }
}

/** Parses a `select` value such as `id,course:courses(id, name, teacher:profiles(full_name))`. */
private class SelectParser(select: String) {
    private val text = buildString {
        var quoted = false
        for (c in select) {
            if (c == '"') quoted = !quoted
            if (quoted || !c.isWhitespace()) append(c)
        }
    }
    private var pos = 0

    fun parse(): List<Field> = list().also { if (pos != text.length) fail() }

    private fun list(): List<Field> {
        val fields = mutableListOf(item())
        while (eat(',')) fields += item()
        return fields
    }

    private fun item(): Field {
        var name = name()
        val alias = name
        // A second colon fails to parse, so casts such as amount::text, which PostgREST accepts,
        // are rejected here.
        if (eat(':')) name = name()
        val hint = if (eat('!')) name() else null
        if (!eat('(')) return if (hint == null) ColumnField(name, alias) else fail()
        val fields = if (text.getOrNull(pos) == ')') emptyList() else list()
        if (!eat(')')) fail()
        return EmbedField(alias, name, hint, fields)
    }

    private fun name(): String {
        if (eat('"')) {
            val end = text.indexOf('"', pos).takeIf { it >= 0 } ?: fail()
            return text.substring(pos, end).also { pos = end + 1 }
        }
        val start = pos
        // Arrow paths such as data->key stay one name and fail as an unknown column, whereas
        // PostgREST reads them as JSON paths.
        while (pos < text.length && text[pos] !in ",():!\"") pos++
        return text.substring(start, pos).ifEmpty { fail() }
    }

    private fun eat(c: Char) = (text.getOrNull(pos) == c).also { if (it) pos++ }

    private fun fail(): Nothing = throw RestError(400, "PGRST100", "failed to parse select parameter ($text) at position $pos")
}

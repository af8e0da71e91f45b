/*
 * Keeps one shared Moshi instance, built with NullStringAdapter registered, and turns JSON from
 * strings, okio sources, input streams or JsonReaders into typed objects, and objects back into
 * JSON. Reified overloads get the target type from an anonymous TypeToken subclass, while the Type
 * overloads take it as an argument; both kinds fetch their adapter from the same instance. The
 * reified string overload catches and logs failures, and the source, stream and reader overloads
 * silently return null. fromJson(String, Type), listFromJson and toJson let exceptions reach the
 * caller.
 */
package com.hihonor.aiso.ui.utils

import java.io.InputStream
import java.lang.reflect.Type
import unnamed.AppLogger
import okio.Buffer
import okio.BufferedSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object MoshiUtils {
    const val TAG = "MoshiUtils"
    private val moshiBuild: Moshi
    init {
        // NullStringAdapter reads JSON null strings as empty strings
        val builder = Moshi.Builder()
        val adapter = NullStringAdapter
        builder.add(adapter)
        moshiBuild = builder.build()
    }

    inline fun <reified T> fromJson(json: String): T? {
        // runCatching covers both the adapter lookup and the parse, so malformed JSON or an
        // unsupported type gives null instead of an exception.
        val result = runCatching { getAdapter<T>().fromJson(json) }
        return result.getOrElse { error ->
            AppLogger.error(TAG, "fromJson exception: ${error.message}", null)
            null
        }
    }

    inline fun <reified T> listFromJson(json: String): List<T>? {
        // T::class.java drops T's own type arguments; T = String gives List<String>, but T =
        // Map<String, Int> gives a list of raw Map.
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        // Goes through the Type overload, which has no runCatching, so parse errors are thrown to
        // the caller.
        return fromJson<List<T>>(json, type)
    }

    /**
     * Reaches the instance through getMoshiBuild because a public inline function cannot use the
     * private moshiBuild.
     */
    inline fun <reified T> getAdapter(): JsonAdapter<T> =
        getMoshiBuild().adapter(object : TypeToken<T>() {}.getType())

    fun <T> getAdapter(type: Type): JsonAdapter<T> {
        return moshiBuild.adapter<T>(type)
    }

    fun <T> fromJson(json: String, type: Type): T? {
        return getAdapter<T>(type).fromJson(json)
    }

    inline fun <reified T> fromJson(buffer: BufferedSource): T? {
        return runCatching {
            getAdapter<T>().fromJson(buffer)
        }.getOrNull()
    }

    fun <T> fromJons(buffer: BufferedSource, type: Type): T? {
        return  runCatching {
            getAdapter<T>(type).fromJson(buffer)
        }.getOrNull()
    }

    inline fun <reified T> fromJson(inputStream: InputStream): T? {
        return runCatching {
            // The whole stream is copied into an in-memory Buffer before parsing, and nothing here
            // closes the stream.
            getAdapter<T>().fromJson(Buffer().apply { readFrom(inputStream) })
        }.getOrNull()
    }

    fun <T> fromJons(inputStream: InputStream, type: Type): T? {
        return runCatching {
            getAdapter<T>(type).fromJson(Buffer().apply { readFrom(inputStream) })
        }.getOrNull()
    }

    inline fun <reified T> fromJson(reader: JsonReader): T? {
        return runCatching {
            getAdapter<T>().fromJson(reader)
        }.getOrNull()
    }

    fun <T> fromJons(reader: JsonReader, type: Type): T? {
        return runCatching {
            getAdapter<T>(type).fromJson(reader)
        }.getOrNull()
    }

    inline fun <reified T> toJson(t: T?): String? {
        return getAdapter<T>().toJson(t)
    }
    /**
     * Kept public so the inline reified functions can reach the shared instance.
     */
    fun getMoshiBuild(): Moshi {
        return moshiBuild
    }
}

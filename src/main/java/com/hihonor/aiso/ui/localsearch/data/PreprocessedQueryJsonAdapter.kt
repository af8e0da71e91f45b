/*
 * Reads and writes PreprocessedQuery as a JSON object whose only key is preprocessedQuery, and
 * ignores any other keys on input. While parsing, mask0 notes whether that key was present. The
 * result then comes from the plain constructor, or from the reflective default-argument
 * constructor cached in constructorRef.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [PreprocessedQuery].
 */
public class PreprocessedQueryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreprocessedQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preprocessedQuery")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "preprocessedQuery")

  /**
   * Filled on the first parse that misses the key and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<PreprocessedQuery>? = null

  override fun fromJson(reader: JsonReader): PreprocessedQuery {
    var preprocessedQuery: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val _name = reader.selectName(options)
      when (_name) {
        0 -> {
          preprocessedQuery = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 turns 0xffffffff into 0xfffffffe, which the check below expects.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      PreprocessedQuery(
          preprocessedQuery = preprocessedQuery
      )
    } else {
      // If the key was missing, mask0 stays -1 and the constructor substitutes the null default.
      val localConstructor = constructorRef ?:
          PreprocessedQuery::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
              .also { constructorRef = it }
      localConstructor.newInstance(
          preprocessedQuery,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PreprocessedQuery?) {
    // Writing a null object is refused here; nullSafe() handles that case instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preprocessedQuery")
    nullableStringAdapter.toJson(writer, value_.preprocessedQuery)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 prefix characters, plus 17 for the name, plus 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PreprocessedQuery").append(')') }
}

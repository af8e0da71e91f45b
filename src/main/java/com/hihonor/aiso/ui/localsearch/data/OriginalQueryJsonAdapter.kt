/*
 * Converts OriginalQuery to and from a JSON object with one originalQuery key. fromJson records in
 * a bit mask whether the key appeared. It then builds the object directly, or through Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [OriginalQuery].
 */
public class OriginalQueryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OriginalQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("originalQuery")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "originalQuery")

  @Volatile
  private var constructorRef: Constructor<OriginalQuery>? = null

  override fun fromJson(reader: JsonReader): OriginalQuery {
    var originalQuery: String? = null
    // Every bit starts set, and a set bit makes the synthetic constructor use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val _name = reader.selectName(options)
      when (_name) {
        0 -> {
          originalQuery = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared even for an explicit JSON null.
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
    // True only when the key was read, so no reflection is needed.
    return if (mask0 == 0xfffffffe.toInt()) {
      OriginalQuery(
          originalQuery = originalQuery
      )
    } else {
      val localConstructor = constructorRef ?:
          OriginalQuery::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
              .also { constructorRef = it }
      // Reached when the key was absent; the trailing null fills the DefaultConstructorMarker
      // slot.
      localConstructor.newInstance(
          originalQuery,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OriginalQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originalQuery")
    nullableStringAdapter.toJson(writer, value_.originalQuery)
    writer.endObject()
  }

  /**
   * Capacity 35 is 21 for the prefix, 13 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OriginalQuery").append(')') }
}

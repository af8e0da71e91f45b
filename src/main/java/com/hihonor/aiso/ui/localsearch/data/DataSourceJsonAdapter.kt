/*
 * Reads and writes DataSource JSON with the keys source and items, each of which may be null or
 * absent. fromJson records in a bitmask which keys appeared. When any key is missing, it builds
 * the object through a reflected constructor, so the class defaults apply. That constructor is
 * looked up once and cached in a volatile field shared across calls.
 */
package com.hihonor.aiso.ui.localsearch.data

import java.lang.reflect.Constructor
import unnamed.DisplayUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataSourceJsonAdapter(moshi: Moshi): JsonAdapter<DataSource>() {
  /**
   * Volatile, so other threads see the cached constructor; a race at worst repeats the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DataSource>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("source", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableListOfItemAdapter: JsonAdapter<List<Item>?> =
      moshi.adapter(DisplayUtils.newParameterizedType(List::class.java, Item::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(DataSource)"

  override fun fromJson(reader: JsonReader): DataSource {
    var source: String? = null
    var items: List<Item>? = null
    // Each cleared bit marks a parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          source = nullableStringAdapter.fromJson(reader)
          // Bit 0 tracks source and bit 1 tracks items.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          items = nullableListOfItemAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were read and the plain constructor is
    // used; an explicit null still counts as present.
    if (mask0 == -4) {
      return DataSource(
          source = source,
          items = items
      )
    }
    // Some parameters were absent: use the synthetic constructor that applies the defaults.
    val localConstructor: Constructor<DataSource> = this.constructorRef
        ?: DataSource::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with defaults; e.g. with
    // only items present the mask is -3, bit 0 stays set, and source takes its default.
    return localConstructor.newInstance(source, items, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DataSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}

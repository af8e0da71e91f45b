/*
 * Converts Chunks to and from a JSON object with the keys hitCol, segIndex, hitType and score.
 * fromJson walks the object once, matches each key by its position in options, and hands the value
 * to a per-type adapter taken from the Moshi instance. toJson writes the same keys in the same
 * order. All four fields are required and non-null, so a missing key or an explicit null makes
 * reading fail.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChunksJsonAdapter(moshi: Moshi): JsonAdapter<Chunks>() {
  /**
   * Indexes here must match the branches in fromJson: 0 is hitCol, 1 segIndex, 2 hitType and 3
   * score, so reordering this list without the when breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hitCol", "segIndex", "hitType", "score")

  /**
   * One adapter serves both hitCol and hitType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hitCol")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "segIndex")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "score")

  override fun toString(): String = "GeneratedJsonAdapter(Chunks)"

  /**
   * Locals start null, so after the loop a null still means the key never appeared; a repeated key
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Chunks {
    var hitCol: String? = null
    var segIndex: Int? = null
    var hitType: String? = null
    var score: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hitCol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hitCol", "hitCol",
            reader)

        1 -> segIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segIndex", "segIndex",
            reader)

        2 -> hitType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hitType", "hitType",
            reader)

        3 -> score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys throw only here, after the whole object is consumed; e.g.
    // {"hitCol":"a","segIndex":1,"hitType":"t"} reads fully, then fails on score.
    return Chunks(
        hitCol = hitCol ?: throw Util.missingProperty("hitCol", "hitCol", reader),
        segIndex = segIndex ?: throw Util.missingProperty("segIndex", "segIndex", reader),
        hitType = hitType ?: throw Util.missingProperty("hitType", "hitType", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader)
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Chunks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hitCol")
    stringAdapter.toJson(writer, value_.hitCol)
    writer.name("segIndex")
    intAdapter.toJson(writer, value_.segIndex)
    writer.name("hitType")
    stringAdapter.toJson(writer, value_.hitType)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    writer.endObject()
  }
}

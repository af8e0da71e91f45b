/*
 * Converts Doc to and from a JSON object with five required keys. Nested values use adapters for
 * parameterized types obtained from DisplayUtils.newParameterizedType, so the Moshi instance
 * supplies the element handling for Segments and Chunks. fromJson fills nullable locals in one
 * pass and checks them only after endObject. toJson emits the keys in the same order as options.
 */
package com.hihonor.aiso.ui.localsearch.data

import unnamed.DisplayUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocJsonAdapter(moshi: Moshi): JsonAdapter<Doc>() {
  /**
   * Positions map to the when branches in fromJson: 0 is docType, then docId, docMeta and
   * segmentsMap, and 4 is chunks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("docType", "docId", "docMeta", "segmentsMap",
      "chunks")

  /**
   * Reused for both docType and docId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "docType")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(DisplayUtils.newParameterizedType(Map::class.java, String::class.java,
      DisplayUtils.newParameterizedType(List::class.java, String::class.java)), emptySet(), "docMeta")

  /**
   * Declared with the mutable map and list types that Doc.segmentsMap expects, so the result can
   * be assigned without conversion.
   */
  private val mutableMapOfStringMutableListOfSegmentsAdapter:
      JsonAdapter<MutableMap<String, MutableList<Segments>>> =
      moshi.adapter(DisplayUtils.newParameterizedType(MutableMap::class.java, String::class.java,
      DisplayUtils.newParameterizedType(MutableList::class.java, Segments::class.java)), emptySet(), "segmentsMap")

  private val listOfChunksAdapter: JsonAdapter<List<Chunks>> =
      moshi.adapter(DisplayUtils.newParameterizedType(List::class.java, Chunks::class.java), emptySet(), "chunks")

  override fun toString(): String = "GeneratedJsonAdapter(Doc)"

  /**
   * Every key is required: an explicit null throws unexpectedNull at once, while an absent key
   * throws missingProperty only after the object is closed.
   */
  override fun fromJson(reader: JsonReader): Doc {
    var docType: String? = null
    var docId: String? = null
    var docMeta: Map<String, List<String>>? = null
    var segmentsMap: MutableMap<String, MutableList<Segments>>? = null
    var chunks: List<Chunks>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> docType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docType", "docType",
            reader)

        1 -> docId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docId", "docId", reader)
        2 -> docMeta = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docMeta", "docMeta", reader)
        3 -> segmentsMap = mutableMapOfStringMutableListOfSegmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentsMap", "segmentsMap", reader)
        4 -> chunks = listOfChunksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunks",
            "chunks", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // e.g. an object with docType, docId, docMeta and segmentsMap but no chunks is read to its
    // end, then fails here on chunks.
    return Doc(
        docType = docType ?: throw Util.missingProperty("docType", "docType", reader),
        docId = docId ?: throw Util.missingProperty("docId", "docId", reader),
        docMeta = docMeta ?: throw Util.missingProperty("docMeta", "docMeta", reader),
        segmentsMap = segmentsMap ?: throw Util.missingProperty("segmentsMap", "segmentsMap", reader),
        chunks = chunks ?: throw Util.missingProperty("chunks", "chunks", reader)
    )
  }

  /**
   * Writes all five keys even when a map or list is empty; e.g. an empty chunks list yields
   * "chunks":[].
   */
  override fun toJson(writer: JsonWriter, value_: Doc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("docType")
    stringAdapter.toJson(writer, value_.docType)
    writer.name("docId")
    stringAdapter.toJson(writer, value_.docId)
    writer.name("docMeta")
    mapOfStringListOfStringAdapter.toJson(writer, value_.docMeta)
    writer.name("segmentsMap")
    mutableMapOfStringMutableListOfSegmentsAdapter.toJson(writer, value_.segmentsMap)
    writer.name("chunks")
    listOfChunksAdapter.toJson(writer, value_.chunks)
    writer.endObject()
  }
}

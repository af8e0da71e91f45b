/*
 * Maps QueryDagInfo to and from a JSON object with four nullable string keys; the three Boolean
 * flags are neither read nor written. fromJson gives each key one bit in mask0 and clears that bit
 * when the key is seen. Afterwards it calls either the ordinary constructor or the reflective
 * default-argument constructor cached in constructorRef.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [QueryDagInfo].
 */
public class QueryDagInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QueryDagInfo>() {
  /**
   * selectName returns these keys' positions, 0 to 3, which pick the branch and the bit to clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instructionCode", "oriInstruction",
      "supportDagResult", "sessionId")

  /**
   * One adapter serves all four keys, since they share the same type and annotations.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "instructionCode")

  @Volatile
  private var constructorRef: Constructor<QueryDagInfo>? = null

  override fun fromJson(reader: JsonReader): QueryDagInfo {
    var instructionCode: String? = null
    var oriInstruction: String? = null
    var supportDagResult: String? = null
    var sessionId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val _name = reader.selectName(options)
      when (_name) {
        0 -> {
          instructionCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          oriInstruction = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          supportDagResult = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the low four bits are cleared, every key was present, giving 0xfffffff0; a missing
    // sessionId instead leaves 0xfffffff8.
    return if (mask0 == 0xfffffff0.toInt()) {
      QueryDagInfo(
          instructionCode = instructionCode,
          oriInstruction = oriInstruction,
          supportDagResult = supportDagResult,
          sessionId = sessionId
      )
    } else {
      // The lookup lists the seven parameter types, then the int mask and the marker.
      val localConstructor = constructorRef ?:
          QueryDagInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
              .also { constructorRef = it }
      // The false arguments are ignored: bits 4 to 6 are never cleared, so the flags take their
      // default of false.
      localConstructor.newInstance(
          instructionCode,
          oriInstruction,
          supportDagResult,
          sessionId,
          false,
          false,
          false,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QueryDagInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only the four string properties are written, and the flags never appear in the output.
    writer.beginObject()
    writer.name("instructionCode")
    nullableStringAdapter.toJson(writer, value_.instructionCode)
    writer.name("oriInstruction")
    nullableStringAdapter.toJson(writer, value_.oriInstruction)
    writer.name("supportDagResult")
    nullableStringAdapter.toJson(writer, value_.supportDagResult)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21, plus 12 for QueryDagInfo, plus 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("QueryDagInfo").append(')') }
}

/*
 * Converts NewLocalAiQueryRsp to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed options table and reads values through three shared nullable adapters. It
 * records in a bitmask which defaulted properties appeared, then calls the plain constructor when
 * all of them did. Otherwise it calls the defaults constructor, whose reflective lookup is cached
 * in constructorRef. toJson writes all twelve properties in declaration order.
 */
package com.hihonor.aiso.ui.localsearch.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

/** jsonAdapter数据解析类 */
internal class NewLocalAiQueryRspJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewLocalAiQueryRsp>() {
  /**
   * Option indexes 0 to 11 follow this order, and both the when branches in fromJson and the mask
   * bits depend on it, so reordering names here needs matching changes there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "subCode",
      "subCodeMsg", "firstFlag", "doneFlag", "answer", "dataSource", "executionStatus",
      "llmIntentCode", "type", "sessionId", "crossDeviceData")

  /**
   * One adapter per value type is shared by all properties of that type; boxed Int and Boolean
   * classes are requested so a JSON null becomes a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "resultCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "firstFlag")

  @Volatile
  private var constructorRef: Constructor<NewLocalAiQueryRsp>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NewLocalAiQueryRsp)"

  override fun fromJson(reader: JsonReader): NewLocalAiQueryRsp {
    reader.beginObject()
    var resultCode: Int? = null
    var subCode: String? = null
    var subCodeMsg: String? = null
    var firstFlag: Boolean? = null
    var doneFlag: Boolean? = null
    var answer: String? = null
    var dataSource: String? = null
    var executionStatus: String? = null
    var llmIntentCode: String? = null
    var type: String? = null
    var sessionId: String? = null
    var crossDeviceData: Boolean? = null
    // All bits start set; reading defaulted property n (answer through crossDeviceData, indexes 5
    // to 11) clears bit n even when its JSON value is null, so an explicit null is passed on
    // rather than replaced by the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys missing from options are skipped along with their values, so extra fields in the
          // payload are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> resultCode = nullableIntAdapter.fromJson(reader)
        1 -> subCode = nullableStringAdapter.fromJson(reader)
        2 -> subCodeMsg = nullableStringAdapter.fromJson(reader)
        3 -> firstFlag = nullableBooleanAdapter.fromJson(reader)
        4 -> doneFlag = nullableBooleanAdapter.fromJson(reader)
        5 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          dataSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          executionStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          llmIntentCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          crossDeviceData = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
      }
    }
    reader.endObject()
    // All defaulted fields were present in the JSON
    if (mask0 == -4065) {
      // Bits 5 to 11 sum to 0xFE0 = 4064, so -1 with all of them cleared is -4065; only then were
      // all defaulted keys present.
      return NewLocalAiQueryRsp(
        resultCode = resultCode,
        subCode = subCode,
        subCodeMsg = subCodeMsg,
        firstFlag = firstFlag,
        doneFlag = doneFlag,
        answer = answer,
        dataSource = dataSource,
        executionStatus = executionStatus,
        llmIntentCode = llmIntentCode,
        type = type,
        sessionId = sessionId,
        crossDeviceData = crossDeviceData,
      )
    } else {
      // The Kotlin-generated constructor takes the twelve values, an int mask and a marker; a set
      // bit makes it use that parameter's default. Example: JSON with only resultCode and answer
      // gives mask0 = -1 and not 0x20 = -33, so bits 6 to 11 stay set and dataSource through
      // crossDeviceData get their default null.
      val localConstructor: Constructor<NewLocalAiQueryRsp> = this.constructorRef ?:
          NewLocalAiQueryRsp::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        resultCode,
        subCode,
        subCodeMsg,
        firstFlag,
        doneFlag,
        answer,
        dataSource,
        executionStatus,
        llmIntentCode,
        type,
        sessionId,
        crossDeviceData,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NewLocalAiQueryRsp?) {
    // A null value is rejected here; output that may be null needs this adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property name is written whether its value is null or not, in constructor order.
    writer.beginObject()
    writer.name("resultCode")
    nullableIntAdapter.toJson(writer, value_.resultCode)
    writer.name("subCode")
    nullableStringAdapter.toJson(writer, value_.subCode)
    writer.name("subCodeMsg")
    nullableStringAdapter.toJson(writer, value_.subCodeMsg)
    writer.name("firstFlag")
    nullableBooleanAdapter.toJson(writer, value_.firstFlag)
    writer.name("doneFlag")
    nullableBooleanAdapter.toJson(writer, value_.doneFlag)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.name("dataSource")
    nullableStringAdapter.toJson(writer, value_.dataSource)
    writer.name("executionStatus")
    nullableStringAdapter.toJson(writer, value_.executionStatus)
    writer.name("llmIntentCode")
    nullableStringAdapter.toJson(writer, value_.llmIntentCode)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("crossDeviceData")
    nullableBooleanAdapter.toJson(writer, value_.crossDeviceData)
    writer.endObject()
  }
}

/*
 * Converts BrainAgentRequestBody to and from JSON with Moshi. One adapter per value type is looked
 * up once in the constructor and reused for every field of that type. Reading walks the object key
 * by key, matches each name by index against a fixed option table, and records in a bitmask which
 * constructor parameters with defaults were present. If all of them were present, the data class
 * constructor is called directly. Otherwise a synthetic constructor, found by reflection, receives
 * the mask so Kotlin fills in the defaults. Writing emits all 24 properties in the same order as
 * the option table.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import unnamed.DisplayUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [BrainAgentRequestBody].
 */
public class BrainAgentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BrainAgentRequestBody>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it. Reordering or inserting a name shifts every later branch and the mask
     * bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
          "questionId",
      "sessionId",
      "businessId",
      "moduleName",
      "query",
      "multiRoundsRewrite",
      "intelligentSwitch",
      "rerank",
      "limit",
      "crossLimit",
      "rerankSplitPhoto",
      "generate",
      "thinkDeep",
      "riskCtrl",
      "intentCode",
      "perDomainSize",
      "feedbackInterStep",
      "domain",
      "isCollectorNeedMemory",
      "crossDevice",
      "localUdid",
      "userId",
      "userOrderRelated",
      "extraInfo"
      )

    /**
     * This single adapter serves every non-null String field. The trailing name only identifies
     * the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java, emptySet<Annotation>(),
    "questionId")

    /**
     * Boolean fields are looked up with the primitive type, matching the primitive boolean
     * parameters in the reflective constructor signature below.
     */
    private val booleanAdapter: JsonAdapter<Any?> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
    emptySet<Annotation>(), "multiRoundsRewrite")

    private val intAdapter: JsonAdapter<Any?> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(),
    "limit")

    /**
     * The same String type as stringAdapter, but its results are stored without a null check, so a
     * JSON null is kept for the nullable fields.
     */
    private val nullableStringAdapter: JsonAdapter<Any?> = moshi.adapter(String::class.java, emptySet<Annotation>(),
    "intentCode")

    private val listOfStringAdapter: JsonAdapter<Any?> = moshi.adapter(DisplayUtils.newParameterizedType(List::class.java,
    String::class.java), emptySet<Annotation>(), "domain")

    private val nullableBrainAgentExtraInfoAdapter: JsonAdapter<Any?> =
        moshi.adapter(BrainAgentExtraInfo::class.java, emptySet<Annotation>(), "extraInfo")

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes a stored value visible
     * to other threads; threads that race both store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BrainAgentRequestBody>? = null

    /**
     * Fields missing from the JSON keep the initial values below. The mask decides whether those
     * values reach the object or are replaced by the declared defaults.
     */
    public override fun fromJson(reader: JsonReader): BrainAgentRequestBody {
      var questionId: String? = null
    var sessionId: String? = null
    var businessId: String? = null
    var moduleName: String? = null
    var query: String? = null
    // Defaulted fields start at false or 0 only so they can be passed to the synthetic
    // constructor, which ignores them while their mask bit is still set.
    var multiRoundsRewrite: Boolean? = false
    var intelligentSwitch: Boolean? = null
    var rerank: Boolean? = false
    var limit: Int? = 0
    var crossLimit: Int? = 0
    var rerankSplitPhoto: Boolean? = false
    var generate: Boolean? = false
    var thinkDeep: Boolean? = false
    var riskCtrl: Boolean? = false
    var intentCode: String? = null
    var perDomainSize: Int? = 0
    var feedbackInterStep: Boolean? = false
    var domain: List<String>? = null
    var isCollectorNeedMemory: Boolean? = false
    var crossDevice: Boolean? = false
    var localUdid: String? = null
    var userId: String? = null
    var userOrderRelated: Boolean? = false
    var extraInfo: BrainAgentExtraInfo? = null
      // Bit i stands for constructor parameter i. Starting at -1 sets every bit, and each
      // defaulted field found in the JSON clears its own bit.
      var mask: Int = -1

      reader.beginObject()
      // If a key appears twice, the later value overwrites the earlier one, and its bit is simply
      // cleared again.
      while(reader.hasNext()) {
              when (reader.selectName(options)) {
                  // A JSON null for a non-null field throws unexpectedNull here, while an absent
                  // key is only rejected after the loop.
                  0-> questionId = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("questionId", "questionId", reader)
            1-> sessionId = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
            2-> {
              businessId = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("businessId", "businessId", reader)
              // Clears bit 2 because businessId is the third constructor parameter, counted from
              // 0.
              mask = mask and 0xfffffffb.toInt()
            }
            3-> {
              moduleName = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("moduleName", "moduleName", reader)
              mask = mask and 0xfffffff7.toInt()
            }
            4-> query = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("query", "query", reader)
            5-> {
              multiRoundsRewrite = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("multiRoundsRewrite", "multiRoundsRewrite", reader)
              mask = mask and 0xffffffdf.toInt()
            }
            6-> intelligentSwitch = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("intelligentSwitch", "intelligentSwitch", reader)
            7-> {
              rerank = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("rerank", "rerank", reader)
              mask = mask and 0xffffff7f.toInt()
            }
            8-> {
              limit = intAdapter.fromJson(reader) as Int? ?: throw Util.unexpectedNull("limit", "limit", reader)
              mask = mask and 0xfffffeff.toInt()
            }
            9-> {
              crossLimit = intAdapter.fromJson(reader) as Int? ?: throw Util.unexpectedNull("crossLimit", "crossLimit", reader)
              mask = mask and 0xfffffdff.toInt()
            }
            10-> {
              rerankSplitPhoto = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("rerankSplitPhoto", "rerankSplitPhoto", reader)
              mask = mask and 0xfffffbff.toInt()
            }
            11-> {
              generate = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("generate", "generate", reader)
              mask = mask and 0xfffff7ff.toInt()
            }
            12-> {
              thinkDeep = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("thinkDeep", "thinkDeep", reader)
              mask = mask and 0xffffefff.toInt()
            }
            13-> {
              riskCtrl = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("riskCtrl", "riskCtrl", reader)
              mask = mask and 0xffffdfff.toInt()
            }
            // No bit is cleared for intentCode, and the expected mask keeps bit 14 set, so this
            // parameter has no default: an absent key gives null.
            14-> intentCode = nullableStringAdapter.fromJson(reader) as String?
            15-> {
              perDomainSize = intAdapter.fromJson(reader) as Int? ?: throw Util.unexpectedNull("perDomainSize", "perDomainSize", reader)
              mask = mask and 0xffff7fff.toInt()
            }
            16-> {
              feedbackInterStep = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("feedbackInterStep", "feedbackInterStep", reader)
              mask = mask and 0xfffeffff.toInt()
            }
            17-> {
              // Like the other required fields, domain clears no bit: a JSON null throws here, and
              // an absent key throws missingProperty when the object is built.
              domain = listOfStringAdapter.fromJson(reader) as List<String>? ?: throw Util.unexpectedNull("domain", "domain", reader)
            }
            18-> {
              isCollectorNeedMemory = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("isCollectorNeedMemory", "isCollectorNeedMemory", reader)
              mask = mask and 0xfffbffff.toInt()
            }
            19-> {
              crossDevice = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("crossDevice", "crossDevice", reader)
              mask = mask and 0xfff7ffff.toInt()
            }
            20-> {
              localUdid = nullableStringAdapter.fromJson(reader) as String?
              mask = mask and 0xffefffff.toInt()
            }
            21-> {
              userId = nullableStringAdapter.fromJson(reader) as String?
              mask = mask and 0xffdfffff.toInt()
            }
            22-> {
              userOrderRelated = booleanAdapter.fromJson(reader) as Boolean? ?: throw Util.unexpectedNull("userOrderRelated", "userOrderRelated", reader)
              mask = mask and 0xffbfffff.toInt()
            }
            23-> {
              extraInfo = nullableBrainAgentExtraInfoAdapter.fromJson(reader) as BrainAgentExtraInfo?
              mask = mask and 0xff7fffff.toInt()
            }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue discards the whole value, including nested objects or arrays, so unknown
            // keys of any shape are ignored.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xff024053 keeps bits 0, 1, 4, 6, 14 and 17 (the six fields without defaults) plus the
      // unused bits 24 to 31, so equality means all 18 defaulted fields were read. For example, if
      // only "limit" is absent, bit 8 stays set and the mask is 0xff024153, so the reflective path
      // is taken.
      if (mask == 0xff024053.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return BrainAgentRequestBody(
              questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
              sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
              businessId = businessId as String,
              moduleName = moduleName as String,
              query = query ?: throw Util.missingProperty("query", "query", reader),
              multiRoundsRewrite = multiRoundsRewrite as Boolean,
              intelligentSwitch = intelligentSwitch ?: throw Util.missingProperty("intelligentSwitch", "intelligentSwitch", reader),
              rerank = rerank as Boolean,
              limit = limit as Int,
              crossLimit = crossLimit as Int,
              rerankSplitPhoto = rerankSplitPhoto as Boolean,
              generate = generate as Boolean,
              thinkDeep = thinkDeep as Boolean,
              riskCtrl = riskCtrl as Boolean,
              intentCode = intentCode,
              perDomainSize = perDomainSize as Int,
              feedbackInterStep = feedbackInterStep as Boolean,
              domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
              isCollectorNeedMemory = isCollectorNeedMemory as Boolean,
              crossDevice = crossDevice as Boolean,
              localUdid = localUdid,
              userId = userId,
              userOrderRelated = userOrderRelated as Boolean,
              extraInfo = extraInfo
          )
      }

      // Reflection lookup we'll need to use
      @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
      var localConstructor: Constructor<BrainAgentRequestBody>? = constructorRef
      // Only the first call that needs defaults pays for the reflective lookup; later calls reuse
      // constructorRef.
      if (localConstructor == null) {
        // The signature is the 24 declared parameter types followed by one Int mask and
        // DefaultConstructorMarker. A single Int is enough because there are fewer than 32
        // parameters, and the types must match the data class exactly or the lookup throws.
        localConstructor = BrainAgentRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, List::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!, BrainAgentExtraInfo::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      // Required fields are still checked here, so a missing questionId, sessionId, query,
      // intelligentSwitch or domain throws missingProperty on this path too. The mask tells the
      // constructor which arguments to replace with defaults, and the marker argument is passed as
      // null.
      val result = localConstructor!!.newInstance(
          questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
          sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          businessId,
          moduleName,
          query ?: throw Util.missingProperty("query", "query", reader),
          multiRoundsRewrite,
          intelligentSwitch ?: throw Util.missingProperty("intelligentSwitch", "intelligentSwitch", reader),
          rerank,
          limit,
          crossLimit,
          rerankSplitPhoto,
          generate,
          thinkDeep,
          riskCtrl,
          intentCode,
          perDomainSize,
          feedbackInterStep,
          domain ?: throw Util.missingProperty("domain", "domain", reader),
          isCollectorNeedMemory,
          crossDevice,
          localUdid,
          userId,
          userOrderRelated,
          extraInfo,
          mask,
          null
      )
      // The cast-free result comes from the typed Constructor, so no further conversion is needed.
      return result
    }

    /**
     * Every property is written under the same name that fromJson accepts, so its output can be
     * read back by this adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: BrainAgentRequestBody?) {
      // A null value is rejected before beginObject, so nothing is written to the writer in that
      // case.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("questionId")
      stringAdapter.toJson(writer, value_.questionId)
      writer.name("sessionId")
      stringAdapter.toJson(writer, value_.sessionId)
      writer.name("businessId")
      stringAdapter.toJson(writer, value_.businessId)
      writer.name("moduleName")
      stringAdapter.toJson(writer, value_.moduleName)
      writer.name("query")
      stringAdapter.toJson(writer, value_.query)
      writer.name("multiRoundsRewrite")
      booleanAdapter.toJson(writer, value_.multiRoundsRewrite)
      writer.name("intelligentSwitch")
      booleanAdapter.toJson(writer, value_.intelligentSwitch)
      writer.name("rerank")
      booleanAdapter.toJson(writer, value_.rerank)
      writer.name("limit")
      intAdapter.toJson(writer, value_.limit)
      writer.name("crossLimit")
      intAdapter.toJson(writer, value_.crossLimit)
      writer.name("rerankSplitPhoto")
      booleanAdapter.toJson(writer, value_.rerankSplitPhoto)
      writer.name("generate")
      booleanAdapter.toJson(writer, value_.generate)
      writer.name("thinkDeep")
      booleanAdapter.toJson(writer, value_.thinkDeep)
      writer.name("riskCtrl")
      booleanAdapter.toJson(writer, value_.riskCtrl)
      writer.name("intentCode")
      nullableStringAdapter.toJson(writer, value_.intentCode)
      writer.name("perDomainSize")
      intAdapter.toJson(writer, value_.perDomainSize)
      writer.name("feedbackInterStep")
      booleanAdapter.toJson(writer, value_.feedbackInterStep)
      writer.name("domain")
      // The domain list goes through the parameterized list adapter, which writes each element as
      // a JSON string.
      listOfStringAdapter.toJson(writer, value_.domain)
      writer.name("isCollectorNeedMemory")
      booleanAdapter.toJson(writer, value_.isCollectorNeedMemory)
      writer.name("crossDevice")
      booleanAdapter.toJson(writer, value_.crossDevice)
      writer.name("localUdid")
      nullableStringAdapter.toJson(writer, value_.localUdid)
      writer.name("userId")
      nullableStringAdapter.toJson(writer, value_.userId)
      writer.name("userOrderRelated")
      booleanAdapter.toJson(writer, value_.userOrderRelated)
      writer.name("extraInfo")
      // extraInfo is written through its own adapter, looked up in the constructor, so any nested
      // shape comes from that adapter.
      nullableBrainAgentExtraInfoAdapter.toJson(writer, value_.extraInfo)
      writer.endObject()
    }

    /**
     * A fixed label naming the adapted type, which Moshi can show when it describes this adapter.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(BrainAgentRequestBody)"
}

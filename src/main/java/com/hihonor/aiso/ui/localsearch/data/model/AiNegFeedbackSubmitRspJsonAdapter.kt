/*
 * Reads any JSON object into an empty AiNegFeedbackSubmitRsp and writes it back as {}. The options
 * list holds no names, so selectName can only return -1 and every key and value in the input is
 * skipped.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AiNegFeedbackSubmitRspJsonAdapter(moshi: Moshi) :
    JsonAdapter<AiNegFeedbackSubmitRsp>() {

    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AiNegFeedbackSubmitRsp {
        reader.beginObject()
        while (reader.hasNext()) {
            // Only the -1 branch is possible, but the body must still be a JSON object, because
            // beginObject and endObject bracket the loop.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AiNegFeedbackSubmitRsp()
    }

    override fun toJson(writer: JsonWriter, value_: AiNegFeedbackSubmitRsp?) {
        // A null value is rejected; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return GlLogger.buildString(
            44,
            "GeneratedJsonAdapter(AiNegFeedbackSubmitRsp)",
            "toString(...)",
        )
    }
}

/*
 * Converts LocalAiExtendAction to and from a JSON object with the keys actionType and
 * actionDetail. The string goes through a nullable String adapter, and actionDetail through the
 * adapter Moshi supplies for SettingOneClickDetail. Reading skips unknown keys and always uses the
 * primary constructor, so missing keys yield nulls. Writing throws on a null value and emits both
 * keys in a fixed order.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalAiExtendActionJsonAdapter(moshi: Moshi) : JsonAdapter<LocalAiExtendAction>() {
    /**
     * With two keys, selectName yields 0 for actionType, 1 for actionDetail and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actionType", "actionDetail")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionType")

    private val nullableSettingOneClickDetailAdapter: JsonAdapter<SettingOneClickDetail?> =
        moshi.adapter(SettingOneClickDetail::class.java, emptySet(), "actionDetail")

    override fun toJson(writer: JsonWriter, value_: LocalAiExtendAction?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("actionType")
        nullableStringAdapter.toJson(writer, value_.actionType)

        writer.name("actionDetail")
        nullableSettingOneClickDetailAdapter.toJson(writer, value_.actionDetail)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocalAiExtendAction {
        var actionType: String? = null
        var actionDetail: SettingOneClickDetail? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionType = nullableStringAdapter.fromJson(reader)
                // How the nested value is parsed depends entirely on the SettingOneClickDetail
                // adapter.
                1 -> actionDetail = nullableSettingOneClickDetailAdapter.fromJson(reader)
                -1 -> {
                    // The name and then its value must both be skipped, or the next read would
                    // land on that value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both properties keep their null starting values when their keys are absent.
        return LocalAiExtendAction(
            actionType = actionType,
            actionDetail = actionDetail,
        )
    }

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(LocalAiExtendAction)") }
    }
}

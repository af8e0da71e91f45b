/*
 * Converts FollowupContent to and from JSON with Moshi, handling only the "extendActions" key.
 * Both directions hand the list to one adapter, which is built from the Moshi instance when this
 * adapter is constructed. Reading tolerates unknown keys and a missing key; writing rejects a null
 * object.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.DisplayUtils
import unnamed.GlLogger
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class FollowupContentJsonAdapter(moshi: Moshi) : JsonAdapter<FollowupContent>() {

    /**
     * For "extendActions", selectName returns index 0; for any other key it returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extendActions")
    private val nullableListOfLocalAiExtendActionAdapter: JsonAdapter<List<LocalAiExtendAction>?> =
        moshi.adapter(
            DisplayUtils.w(
                List::class.java,
                LocalAiExtendAction::class.java
            ),  // 生成泛型列表类型
            emptySet(),   // 无额外注解
            "extendActions"      // 字段名
        )

    /**
     * The key is written even when extendActions is null.
     */
    override fun toJson(writer: JsonWriter, value: FollowupContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject() // 写入 JSON 对象起始标记（{）
        writer.name("extendActions")
        nullableListOfLocalAiExtendActionAdapter.toJson(writer, value.extendActions)
        writer.endObject() // 写入 JSON 对象结束标记（}）
    }

    override fun fromJson(reader: JsonReader): FollowupContent {
        reader.beginObject() // 开始解析 JSON 对象
        var extendActions: List<LocalAiExtendAction>? = null

        while (reader.hasNext()) { // 遍历 JSON 字段（hasNext()）
            val index = reader.selectName(options) // 匹配字段名到索引（selectName）
            when (index) {
                -1 -> { // 未知字段：跳过字段名和值
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key repeats, each read overwrites the earlier one, so the last value
                // wins.
                0 -> extendActions = nullableListOfLocalAiExtendActionAdapter.fromJson(reader)
            }
        }
        reader.endObject() // 结束解析 JSON 对象
        // When the key never appeared, extendActions is still null here.
        return FollowupContent(extendActions)
    }

    override fun toString(): String {
        return GlLogger.h(37, "GeneratedJsonAdapter(FollowupContent)", "toString(...)")
    }
}

/*
 * Mutable holder for the result of parsing a streamed answer: answer text, an error flag and
 * message, the final response, keyword and entity JSON, title, description and a completion flag.
 */
package com.hihonor.collectcenter.summary.cloudapi;

import org.json.JSONObject;

/**
 * 流式响应结果封装类
 */
public class StreamParseResult {
    public String completeAnswer = "";
    public boolean hasError = false;
    public String errorMessage;
    public MultimodalExtractionClient.ExtractionResponse finalResponse;
    // 关键词和实体
    public JSONObject keywordsAndEntities;
    public String title = "";
    public String description = "";
    // 解析是否完成
    public boolean isComplete = false;
}

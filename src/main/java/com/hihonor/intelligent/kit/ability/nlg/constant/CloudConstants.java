/*
 * Collects constants for the cloud NLG code: gateway prefixes and endpoint paths, HTTP header
 * names, a request body key, media types, cancel result codes and timeouts. Paths are suffixes
 * meant to follow a gateway prefix. It extends BaseConstants, so those inherited constants are
 * reachable through this class as well. The cancel codes are the values
 * BaseNlgAbilityImpl.cancelRequestById returns.
 */
package com.hihonor.intelligent.kit.ability.nlg.constant;

import unnamed.MediaType;

public class CloudConstants extends BaseConstants{
    /**
     * url value
     */
    public static final String CLOUD_BETA_GATEWAY_PREFIX = "https://gateway-beta.vendor.example";
    /**
     * The beta and dev prefixes hold only scheme and host; the path constants below start with a
     * slash so they can be appended directly.
     */
    public static final String CLOUD_TEST_GATEWAY_PREFIX = "https://gateway-dev.vendor.example";
    /**
     * The template completion path contains sse, matching the event-stream media type and the SSE
     * timeouts defined below.
     */
    public static final String THIRD_PARTY_LLM_ABILITY_COMPLETION_TEMPLATE_URL =
            "/aicloud-ml/agi/v1/llm-template/sse/completion";

    /**
     * 呼入来电回复场景使用
     */
    public static final String SELF_NLG_ABILITY_GET_CALL_REPLY_URL = "/aicloud/nlg-service/generation/callreply";

    /**
     * 来电总结使用
     */
    public static final String SELF_NLG_ABILITY_GET_CALL_SUMMARY_URL =
        "/aicloud/nlg-service/summary/callsummarization";

    /**
     * 来电反诈使用
     */
    public static final String SELF_NLG_ABILITY_GET_CALL_ANTIFRAUD_URL =
            "/aicloud/nlg-service/classification/callantifraud";

    /**
     * Header names for device id, private status, business tag and trace id attached to LLM
     * requests.
     */
    public static final String LLM_HEADER_DEVICE_ID_KEY = "x-device-id";
    public static final String LLM_HEADER_PRIVATE_STATUS_KEY = "x-private-status";
    public static final String LLM_HEADER_BUSINESS_KEY = "x-business-tag";
    public static final String LLM_HEADER_TRACE_ID_KEY = "x-trace-id";

    /**
     * Body field name for the private status, separate from the x-private-status header key.
     */
    public static final String LLM_REQUEST_PRIVATE_STATUS_KEY = "privateStatus";

    /**
     * JSON for request bodies and text/event-stream for streamed responses, both with utf-8
     * charset.
     */
    public static final MediaType JSON_TYPE_VALUE = MediaType.Companion.b("application/json;charset=utf-8");
    public static final MediaType TEXT_TYPE_VALUE = MediaType.Companion.b("text/event-stream;charset=utf-8");

    /**
     * cancelRequestById returns 1 also when the stored object is neither a call nor an event
     * source, not only for an empty id.
     */
    public static final int CANCEL_REQUEST_RESULT_SUCCESS = 0; // 传入的参数正确,并且对应的请求正在进行,并且执行的取消操作
    public static final int CANCEL_REQUEST_RESULT_PARAM_ERROR = 1; // 传如的参数错误,未执行取消操作
    public static final int CANCEL_REQUEST_RESULT_FINISHED = 2; // 传入的参数正确,但是对应的请求已终止,未执行取消操作

    // sse connect and read timeout
    public static final long CLOUD_NLG_SSE_CONNECT_TIMEOUT = 10;
    public static final long CLOUD_NLG_SSE_READ_TIMEOUT = 60;
    /**
     * The per-interface request timeouts share one unit; the antifraud value of 2000 is twice the
     * 1000 used for call reply and summary.
     */
    public static final long CLOUD_NLG_INTERFACE_CALL_REPLY_REQUEST_TIMEOUT = 1000;
    public static final long CLOUD_NLG_INTERFACE_CALL_SUMMARY_REQUEST_TIMEOUT = 1000;
    public static final long CLOUD_NLG_INTERFACE_CALL_ANTIFRAUD_REQUEST_TIMEOUT = 2000;
}

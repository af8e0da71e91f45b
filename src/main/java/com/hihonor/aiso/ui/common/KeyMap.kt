/*
 * Groups string keys into nested objects by use: local AI sub-scene values, a floor id, and
 * request parameter names for local AI.
 */
package com.hihonor.aiso.ui.common

/**
 * 管理key的静态变量
 */
object KeyMap {
    /**
     * LocalAIScene的场景E
     */
    object LocalAiScene{
        const val LA_SUB_SCENE_Q_AND_A = "reply"
        const val LA_SUB_SCENE_SEARCH_FILE = "search"
    }

    /**
     * 部分静态的变量
     */
    object FloorId{
        const val LOCAL_AI = "localAi"
    }

    /**
     * 本地AI的请求参数
     */
    object LocalReqParam{
        /**
         * Each value is the literal key string, spelling included.
         */
        const val LA_REQ_PARAM_QUERY = "query"
        const val LA_REQ_PARAM_INTENT_CODE = "intentCode"
        const val LA_REQ_PARAM_DOMAIN = "doMain"
        const val LA_REQ_PARAM_DO_MAIN_FIRST = "doMainFirst"
        const val LA_REQ_PARAM_CARD_NUM = "cardNum"
    }
}

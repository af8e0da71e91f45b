/*
 * Carries a query and its search options as a GeneralModel tagged "localAi", plus a mutable
 * exposure flag.
 */
package com.hihonor.aiso.ui.localsearch.data

data class LocalAiSo(
    override val query: String,
    val fromAuth: Boolean = false,
    val subScene: String,
    val doMainFirst: String?=null,
    val intentCode: String? = null,
    val cardNum: Int = 3,
    val doMain: List<String>? = null,
    var reqId: String,
    val isCrossTerminal: Boolean = false,
    var userId:String?=null,
    var containAuth:Boolean=false
) : GeneralModel("localAi", query) {

    var exposureStatus = false
    /**
     * Every LocalAiSo returns the same class-name key here.
     */
    override fun areItemsTheSame(): String {
        return LocalAiSo::class.simpleName!!
    }

    /**
     * Content identity depends only on query, not on the other fields.
     */
    override fun areContentsTheSame(): String {
        return query.toString()
    }

    /**
     * Stage codes run from INIT (0) to COMPLETE (5), with ERROR as 6.
     */
    object State {
        const val INIT = 0
        const val ANALYZE = 1
        const val SEARCH = 2
        const val SUMMARY = 3
        const val ANSWERING = 4
        const val COMPLETE = 5
        const val ERROR = 6
    }
}

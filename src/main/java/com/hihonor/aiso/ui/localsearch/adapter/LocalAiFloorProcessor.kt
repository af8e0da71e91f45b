/*
 * Drives the AI search card for one request at a time and streams the answer into it. proceedQuery
 * resets every per-query field and collects the repository flow in two phases: a local phase whose
 * responses replace the file list, then, once a response signals the cloud request, a cloud phase
 * that narrows the shown files and appends answer chunks. Every state change goes through moveTo,
 * which holds it in pendingState until startStateStep reports that the current request's show-up
 * animation has ended.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannedString
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.localsearch.ILocalAiQueryProcess
import com.hihonor.aiso.ui.localsearch.LocalAiSearchController
import com.hihonor.aiso.ui.localsearch.LocalAiViewModel
import com.hihonor.aiso.ui.localsearch.data.DataSource
import com.hihonor.aiso.ui.localsearch.data.ERROR_CODE_NO_NETWORK
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.model.AiNegFeedbackLikeState
import com.hihonor.aiso.ui.localsearch.data.model.BrainAgentRequestBody
import com.hihonor.aiso.ui.localsearch.data.model.ChatError
import com.hihonor.aiso.ui.localsearch.data.model.LocalAiReference
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.localsearch.logic.config.LocalAiConfigController
import com.hihonor.aiso.ui.localsearch.repository.localAiRepo
import com.hihonor.aiso.ui.utils.MoshiUtils
import com.hihonor.aiso.ui.utils.localAiMarkwonBuilder
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.NetworkStateManager
import unnamed.LiveDataResultCallback
import unnamed.UtilityHub
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State of the AI search card and its query pipeline: proceedQuery asks the brain agent search
 * (localAiRepo) and turns its answers into the flows the card follows (state, stop, answer, tips,
 * relatedFiles, feedbackDialog). It is its own ILocalAiQueryProcess.
 */
class LocalAiFloorProcessor(val vm: LocalAiViewModel) : ILocalAiQueryProcess {

    /** One of LocalAiSo.State. */
    val state = MutableStateFlow(LocalAiSo.State.INIT)
    val stop = MutableStateFlow(false)
    /**
     * The AiAnswerInfo flag is false while chunks arrive and is set true by stop, onCompletion and
     * showLocalAnswerOnly.
     */
    val answer = MutableStateFlow(AiAnswerInfo(SpannedString(""), false))
    val tips = MutableStateFlow<String?>(null)
    val relatedFiles = MutableStateFlow<List<SearchResultData>>(emptyList())
    val feedbackDialog = MutableStateFlow(false)
    val checkingMagicAction = MutableStateFlow(false)
    val goSettingsIntent = MutableStateFlow<Intent?>(null)

    /**
     * The request this processor serves; responses, stop calls and startStateStep calls for any
     * other id are ignored.
     */
    var reqId: String? = null
    /**
     * Taken from responses and sent as the sessionId of later queries; until one arrives each
     * request gets a fresh random UUID.
     */
    var sysSessionId: String? = null
    var allowRetry = false
    var showAnalyzeTips = false
    var answerExpanded = false
    var tipsExpanded = false
    var maxLineOfFold = LocalAiConfigController.getMaxLineCountOfFoldingSummary("")
    var maxLineOfUnFold = LocalAiConfigController.getMaxLineCountOfUnfoldingSummary("")
    var relatedFileCount = 0

    private val tablePlugin: TablePlugin by lazy { createTablePlugin() }
    val markwon: Markwon by lazy { localAiMarkwonBuilder(tablePlugin).build() }

    private val negFeedbackStates = ConcurrentHashMap<String, AiNegFeedbackLikeState>()
    private val scope = UtilityHub.createMainScope()
    private var queryJob: Job? = null
    /**
     * The reqId whose show-up animation has ended; while it differs from reqId, moveTo only
     * records the state.
     */
    private var stepStartedReqId: String? = null
    /**
     * Latest state requested for the current query, shown by startStateStep if the card was not
     * yet stepping.
     */
    private var pendingState = LocalAiSo.State.INIT
    /**
     * answerDone and textAnimationEnded are the two conditions for COMPLETE while an answer
     * streams.
     */
    private var answerDone = false
    private var textAnimationEnded = true
    /**
     * Raw markdown of all chunks so far; the whole text is rendered again on each chunk.
     */
    private var answerText = StringBuilder()
    private var allFiles: List<SearchResultData> = emptyList()

    /**
     * Created on first ask and reused afterwards; a null id is keyed as the empty string and so
     * shares one entry with an empty id.
     */
    fun getNegFeedbackState(requestId: String?): AiNegFeedbackLikeState =
        negFeedbackStates.getOrPut(requestId ?: "") { AiNegFeedbackLikeState(requestId = requestId) }

    fun updateFeedBackDialogStatus(show: Boolean) {
        feedbackDialog.value = show
    }

    /**
     * The card's show-up animation has ended: the steps start, or a state the query already
     * reached is shown.
     */
    fun startStateStep(requestId: String) {
        // A late animation end of an earlier card must not start the steps of the current one.
        if (requestId != reqId) {
            return
        }
        stepStartedReqId = requestId
        // States are ints: the larger of ANALYZE and pendingState is shown, so a state already
        // reached and ranked above ANALYZE is not lost.
        state.value = maxOf(LocalAiSo.State.ANALYZE, pendingState)
    }

    private fun moveTo(newState: Int) {
        pendingState = newState
        // Until the show-up animation has ended the card stays in INIT; startStateStep applies it.
        if (stepStartedReqId == reqId) {
            state.value = newState
        }
    }

    fun onTextAnimationEnd() {
        textAnimationEnded = true
        // A streamed answer completes only once both the stream and the text animation have ended;
        // here the animation ended last.
        if (answerDone && state.value == LocalAiSo.State.ANSWERING) {
            moveTo(LocalAiSo.State.COMPLETE)
        }
    }

    /** The user stops the query: the request is cancelled, an answer in progress is kept. */
    fun stop(localAiSo: LocalAiSo) {
        if (localAiSo.reqId != reqId) {
            return
        }
        AppLogger.info(TAG, "stop ${localAiSo.reqId}")
        // Both the local collection and the repository's request are cancelled; the cancelled job
        // gives onCompletion a cause, which removes the network observer.
        queryJob?.cancel()
        localAiRepo.cancelBrainAgentSearch(localAiSo.reqId)
        stop.value = true
        // Only an ANSWERING card completes with its partial answer; in any other state only stop
        // is raised and the card keeps its state.
        if (state.value == LocalAiSo.State.ANSWERING) {
            answerDone = true
            answer.value = AiAnswerInfo(answer.value.text, true)
            moveTo(LocalAiSo.State.COMPLETE)
        }
    }

    fun proceedQuery(context: Context, localAiSo: LocalAiSo, intentCode: String, process: ILocalAiQueryProcess) {
        // The previous query's collection is cancelled first; its onCompletion then sees a cause
        // and only removes its own network observer.
        queryJob?.cancel()
        // Compared before reqId is overwritten: running the same request again counts as a retry.
        val retry = localAiSo.reqId == reqId
        reqId = localAiSo.reqId
        stop.value = false
        tips.value = null
        answer.value = AiAnswerInfo(SpannedString(""), false)
        relatedFiles.value = emptyList()
        relatedFileCount = 0
        allFiles = emptyList()
        answerText = StringBuilder()
        answerDone = false
        textAnimationEnded = true
        allowRetry = false
        showAnalyzeTips = false
        answerExpanded = false
        tipsExpanded = false
        val subScene = localAiSo.subScene
        maxLineOfFold = LocalAiConfigController.getMaxLineCountOfFoldingSummary(subScene)
        maxLineOfUnFold = LocalAiConfigController.getMaxLineCountOfUnfoldingSummary(subScene)
        val noResultPrompt = LocalAiConfigController.getPrompt(subScene)
        pendingState = LocalAiSo.State.INIT
        // A retry of the shown card goes straight to the steps; a new card waits for its show-up.
        state.value = if (retry && stepStartedReqId == localAiSo.reqId) LocalAiSo.State.ANALYZE else LocalAiSo.State.INIT
        // Keeps pendingState equal to the shown state for a retry that skips the show-up.
        if (state.value == LocalAiSo.State.ANALYZE) {
            pendingState = LocalAiSo.State.ANALYZE
        }

        val body = BrainAgentRequestBody(
            questionId = localAiSo.reqId,
            sessionId = sysSessionId ?: UUID.randomUUID().toString(),
            query = localAiSo.query,
            intelligentSwitch = true,
            intentCode = intentCode.ifEmpty { null },
            domain = localAiSo.doMain ?: emptyList(),
            crossDevice = localAiSo.isCrossTerminal,
            userId = localAiSo.userId,
        )
        // The body is turned into JSON by Moshi and its top-level keys copied into a map; if
        // toJson gives null the query goes out with no parameters.
        val params = mutableMapOf<String, Any>()
        MoshiUtils.toJson(body)?.let { json ->
            val obj = JSONObject(json)
            obj.keys().forEach { key -> params[key] = obj.get(key) }
        }
        // Set once the network is reported unavailable during this query, and handed to the error
        // path.
        val networkStateChange = AtomicBoolean(false)
        val networkObserver = LiveDataResultCallback<Boolean> { available ->
            if (!available) {
                networkStateChange.set(true)
            }
        }
        NetworkStateManager.observeNetworkAvailable(NetworkStateManager.INSTANCE, networkObserver)
        val localSearchTimeout = LocalAiConfigController.getTimeoutForSearchKit(subScene).toLong()
        val cloudTimeout = LocalAiConfigController.getTimeoutForCloudResp(subScene).toLong()
        // False until a response carries STATUS_START_CLOUD_REQUEST; from then on responses are
        // read as cloud answers.
        var cloudPhase = false
        // Needed because catch sits before onCompletion: an error that catch handles reaches
        // onCompletion with a null cause, so only this flag marks the flow as failed.
        var failed = false
        queryJob = scope.launch {
            localAiRepo.queryBrainAgentSearch(localAiSo.reqId, params, localSearchTimeout, cloudTimeout)
                .catch { error ->
                    failed = true
                    queryBrainAgentSearchError(
                        localAiSo, allFiles, networkStateChange, context, noResultPrompt,
                        subScene, 0, process, error
                    )
                }
                .onCompletion { cause ->
                    if (cause == null && !failed) {
                        queryBrainAgentSearchComplete(localAiSo, allFiles, context, noResultPrompt, networkObserver)
                    } else {
                        // Failed, stopped or replaced by a newer query.
                        NetworkStateManager.removeNetworkAvailableObserver(networkObserver)
                    }
                }
                .collect { rsp ->
                    if (rsp == null || localAiSo.reqId != reqId) {
                        return@collect
                    }
                    rsp.sessionId?.let { sysSessionId = it }
                    // The card moves to SEARCH on the first response only if neither the shown nor
                    // the pending state has reached it yet.
                    if (state.value < LocalAiSo.State.SEARCH && pendingState < LocalAiSo.State.SEARCH) {
                        moveTo(LocalAiSo.State.SEARCH)
                    }
                    // A missing or blank dataSource gives null sources, which leaves allFiles and
                    // the shown files as they were.
                    val sources = rsp.dataSource?.takeIf { it.isNotBlank() }
                        ?.let { MoshiUtils.listFromJson<DataSource>(it) }
                    if (!cloudPhase) {
                        if (sources != null) {
                            allFiles = LocalAiSearchController.handleBrainAgentData(sources, localAiSo.query)
                        }
                        if (rsp.executionStatus == LocalAiSearchController.STATUS_START_CLOUD_REQUEST) {
                            cloudPhase = true
                            // At the switch to the cloud all local files are reported with
                            // showSummary true, which in this class moves a card with files to
                            // SUMMARY.
                            process.onReceiveAllRelatedFile(context, allFiles, emptyList(), 0, true, noResultPrompt)
                        }
                    } else {
                        if (sources != null) {
                            // Cloud sources only choose which local files are shown; allFiles is
                            // not changed.
                            process.onRelatedFile(
                                context, allFiles, LocalAiSearchController.handleBrainAgentRelatedFiles(sources), true
                            )
                        }
                        if (!rsp.answer.isNullOrEmpty()) {
                            if (answerText.isEmpty()) {
                                process.onFirstChunk()
                            }
                            answerText.append(rsp.answer)
                            process.onEachChunk()
                            // The full text so far is passed, so each render replaces the shown
                            // answer instead of adding to it.
                            process.onRichText(answerText.toString())
                        }
                    }
                    if (rsp.doneFlag == true) {
                        if (!cloudPhase) {
                            // Done before any cloud request: the local results are the answer.
                            process.onReceiveAllRelatedFile(context, allFiles, emptyList(), 0, false, noResultPrompt)
                        }
                        // onEnd comes first so answerDone is already set when a later
                        // onTextAnimationEnd checks it.
                        process.onEnd(cloudPhase)
                        process.onCompletion()
                    }
                }
        }
    }

    override suspend fun onReceiveAllRelatedFile(
        context: Context,
        allFile: List<SearchResultData>,
        relatedFile: List<LocalAiReference>,
        fileStrategy: Int,
        showSummary: Boolean,
        prompt: String
    ) {
        allFiles = allFile
        onRelatedFile(context, allFile, relatedFile, showSummary)
        if (allFile.isEmpty()) {
            return
        }
        if (showSummary) {
            moveTo(LocalAiSo.State.SUMMARY)
        } else {
            showLocalAnswerOnly(context, allFile, prompt)
        }
    }

    override suspend fun onError(context: Context, prompt: String?, throwable: Throwable) {
        val code = (throwable as? ChatError)?.code
        AppLogger.error(TAG, "onError $code", throwable)
        // Treated as a network error when the code says so or the device is offline right now;
        // only then is a retry offered.
        val noNetwork = code == "023000016_NO_NETWORK" || code == ERROR_CODE_NO_NETWORK ||
                !NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE)
        allowRetry = noNetwork
        tips.value = context.getString(
            if (noNetwork) R.string.local_ai_tips_network_error else R.string.local_ai_tips_service_busy
        )
        moveTo(LocalAiSo.State.ERROR)
    }

    /**
     * Shows the files the answer refers to (all files when it names none) and counts them.
     */
    override fun onRelatedFile(
        context: Context,
        all: List<SearchResultData>,
        related: List<LocalAiReference>,
        showSummary: Boolean
    ) {
        val ids = related.mapNotNull { it.bizKId }.toSet()
        // Example: with related ids {a}, a group holding items a and b is shown as a copy holding
        // only a, and a group holding only c is dropped.
        val shown = if (ids.isEmpty()) all else all.mapNotNull { group ->
            val items = group.itemResults.filter { item -> item.identifier?.let { it in ids } == true }
            if (items.isEmpty()) null else group.deepCopy().also { it.itemResults = items.toMutableList() }
        }
        relatedFileCount = shown.sumOf { it.itemResults.size }
        relatedFiles.value = shown
    }

    override fun onEnd(showSummary: Boolean) {
        AppLogger.info(TAG, "onEnd $showSummary")
        answerDone = true
    }

    override fun onFirstChunk() {
        moveTo(LocalAiSo.State.ANSWERING)
    }

    override fun onEachChunk() {
        textAnimationEnded = false
    }

    override fun onRichText(text: String) {
        answer.value = AiAnswerInfo(markwon.toMarkdown(text), false)
    }

    override fun onCompletion() {
        // pendingState is checked too because the answer can end before the show-up animation,
        // while the shown state is still INIT.
        if (state.value == LocalAiSo.State.ANSWERING || pendingState == LocalAiSo.State.ANSWERING) {
            answer.value = AiAnswerInfo(answer.value.text, true)
            // With the animation still running, onTextAnimationEnd completes the card later, since
            // answerDone is already true.
            if (textAnimationEnded) {
                moveTo(LocalAiSo.State.COMPLETE)
            }
        }
    }

    /** No local result: the prompt (or the no-result tip) is shown as the card's tip. */
    fun localNoResult(context: Context, prompt: String?) {
        // The tip picks the network error first, then the given prompt, then the generic no-result
        // text.
        val noNetwork = !NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE)
        allowRetry = noNetwork
        tips.value = when {
            noNetwork -> context.getString(R.string.local_ai_tips_network_error)
            !prompt.isNullOrEmpty() -> prompt
            else -> context.getString(R.string.local_ai_tips_no_result)
        }
        moveTo(LocalAiSo.State.ERROR)
    }

    /** Local results without an AI answer: the card completes with the files only. */
    fun showLocalAnswerOnly(context: Context, files: List<SearchResultData>, prompt: String?) {
        onRelatedFile(context, files, emptyList(), false)
        answer.value = AiAnswerInfo(markwon.toMarkdown(prompt ?: ""), true)
        answerDone = true
        moveTo(LocalAiSo.State.COMPLETE)
    }

    companion object {
        private const val TAG = "LocalAiProcessor"

        @JvmStatic
        fun createTablePlugin(): TablePlugin = TablePlugin.create(AppContextHolder.getContext())
    }
}

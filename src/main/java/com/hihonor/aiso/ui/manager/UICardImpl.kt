/*
 * Renders the local search card and the authorization card into caller-supplied containers and
 * reports their events. showLocalSearchCard first runs eligibility checks, which report any
 * failure through the callback as a LocalSearchUIState.Error. It then inflates a list holding one
 * LocalAiSo item, binds it to the owner-scoped LocalAiViewModel, starts the query and attaches an
 * exposure helper, which reports items as they come into view with the current request and session
 * ids. The authorization card opens a dialog that turns the AI search switch on and forwards the
 * outcome to a PrivacyCallback.
 */
package com.hihonor.aiso.ui.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.bottomsheet.view.localItemShowSize
import com.hihonor.aiso.ui.common.aiswitch.YOYOAiSwitchManager
import com.hihonor.aiso.ui.databinding.LocalAiAuthBinding
import com.hihonor.aiso.ui.databinding.ViewLocalShowBinding
import com.hihonor.aiso.ui.localsearch.LocalAiViewModel
import com.hihonor.aiso.ui.localsearch.LocalSearchUICallback
import com.hihonor.aiso.ui.localsearch.adapter.LocalAiAdapter
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.LocalSearchUIState
import com.hihonor.aiso.ui.localsearch.repository.localSearchManger
import com.hihonor.aiso.ui.localsearch.repository.resetLocalSearchManger
import com.hihonor.aiso.ui.privacyauthor.dialog.AISearchAuthDialog
import com.hihonor.aiso.ui.widget.ResultLayoutManager
import com.hihonor.aiso.ui.widget.exposure.ExposureData
import com.hihonor.aiso.ui.widget.exposure.IExposureStateChangeListener
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper
import java.util.UUID
import unnamed.AiSearchErrors
import unnamed.AppLogger
import unnamed.ApplicationHolder
import unnamed.AiSearchErrorInfo
import unnamed.NetworkStateManager
import unnamed.PackageUtils
import unnamed.PrivacyTrackReporter
import unnamed.ReportPresenter

class UICardImpl : IUICard {
    companion object {
        private const val TAG = "UICardImpl"
    }
    /**
     * Replaced on every successful showLocalSearchCard call; stays null until a card has been
     * shown.
     */
    private var recyclerViewExposureHelper : RecyclerViewExposureHelper? = null
    /**
     * When the list is null, no helper is created and any earlier helper stays in place.
     */
    private fun initFuncTracker(rcyLocalShow: RecyclerView?) {
        if(rcyLocalShow != null){
            recyclerViewExposureHelper = RecyclerViewExposureHelper(TAG, rcyLocalShow, exposureStateChangeListener = object :
                IExposureStateChangeListener<Any> {
                override fun onExposureStateChange(eventId: String,bindExposureData: Any, position: Int, inExposure: Boolean, exposureData: ExposureData) {
                    // Only entries into view are reported; leaving view is ignored. The bound
                    // exposure data is cast to a LinkedHashMap and changed in place to add the
                    // request and session ids before reporting.
                    if (inExposure) {
                        val payload = bindExposureData as LinkedHashMap<String,Any>
                        AppLogger.info(TAG, "onExposureStateChange: $payload   evnetId: $eventId")
                        payload["reqId"] = PrivacyTrackReporter.currentRequestId
                        payload["sessionId"] = PrivacyTrackReporter.currentSessionId
                        ReportPresenter.getInstance().report(eventId, payload)
                    }
                }
                override fun onItemRangeRemoved() {
                    super.onItemRangeRemoved()
                }
            })
        }
    }
    /**
     * 判断是否满足显示本地搜索卡片的条件，不满足时通过 callback 回调错误
     */
    private fun isShowLocalSearchCard(args: Map<String, Any>, callback: LocalSearchUICallback ):Boolean{
        // The checks run in a fixed order and stop at the first failure: switch, network, manifest
        // metadata and permission, the query key, then intentCode. Each failure sends exactly one
        // Error state.
        val yoYoAISwitchStatus = YOYOAiSwitchManager.queryYoYoAISwitchStatus()
        // A null status counts as off, because only true passes.
        if (yoYoAISwitchStatus != true) {
            callback.onUIStateChanged(LocalSearchUIState.Error(AiSearchErrors.SWITCH_OFF) )  // 统一授权“开关“没打开
            AppLogger.info(TAG, "YOYO AI search switch not turned on")
            return false
        }else{
            // 无网络
            if (!NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE)) {
                callback.onUIStateChanged(LocalSearchUIState.Error(AiSearchErrors.NETWORK_ERROR) )
                AppLogger.info(TAG, "Network error.")
                return false
            }

            // manifest 中的元数据为1 且有访问权限才显示
            if (PackageUtils.getLocalSearchMetaData(ApplicationHolder.getContext())!=1
                || !PackageUtils.hasAccessPermission(ApplicationHolder.getContext())
            ) {
                AppLogger.info(TAG, "not support local AI search new links")
                callback.onUIStateChanged(LocalSearchUIState.Error(AiSearchErrors.LOCAL_SEARCH_UNSUPPORTED))
                return false
            }else {
                // 需要key 中至少有一个
                val requiredKeys = arrayOf("query")
                // 检查 requiredKeys 中的键值必须存在
                val missingKeys = requiredKeys.filter { !args.containsKey(it) }
                // With a single required key, this fires only when query is absent; a present
                // query of any value passes. For example, args {intentCode=reply} yield the
                // message "query " followed by the PARAMETER_EMPTY message.
                if (missingKeys.size == requiredKeys.size) {
                    val msg = "${requiredKeys.joinToString(" or ")} ${AiSearchErrors.PARAMETER_EMPTY.message}"
                    callback.onUIStateChanged(
                        LocalSearchUIState.Error(
                            AiSearchErrorInfo(
                                AiSearchErrors.PARAMETER_EMPTY.code,
                                msg
                            )
                        ))
                    AppLogger.info(TAG, msg)
                    return false
                }
                // A missing, non-string or empty intentCode counts as search here, so only other
                // explicit values, such as "chat", are rejected.
                val intentCode = (args["intentCode"] as? String)?.ifEmpty { "search" } ?: "search"
                if (intentCode != "search" && intentCode != "reply") {
                    callback.onUIStateChanged(LocalSearchUIState.Error(AiSearchErrors.INVALID_INTENT_CODE))
                    AppLogger.info(TAG, "IntentCode must be either search or reply")
                    return false
                }else {
                    return true
                }
            }
        }
    }

    /**
     * Reports a click on the authorization card's button; it is called from the button listener in
     * showPersonalSearchAuthCard.
     */
    fun cardClick(){
        val report = linkedMapOf<String, Any>(
            "pageName" to "ai_card",
            "cardType" to "2",
            "cardName" to "authorCard ",
            "buttonType" to "25"
        )
        ReportPresenter.getInstance().report("8814201020002",report)
    }
    /**
     * Reports that the authorization card was shown, once each time the card is added.
     */
    fun cardExposure(){
        val report = linkedMapOf<String, Any>(
            "pageName" to "ai_card",
            "cardType" to "2",
            "cardName" to "authorCard "
        )
        ReportPresenter.getInstance().report("8814201020001",report)
    }

    /**
     * The order matters: the manager is released before the shared reference is cleared, so the
     * next localSearchManger access creates a new instance rather than returning the released one.
     */
    override fun release() {
        NetworkStateManager.INSTANCE.onPause()
        localSearchManger.release()
        resetLocalSearchManger()
    }

    override fun showLocalSearchCard(
        parent: ViewGroup,
        args: Map<String, Any>,
        callback: LocalSearchUICallback,
    ) {
        // When a check fails, the parent is left untouched and keeps whatever it already showed.
        if(!isShowLocalSearchCard(args,callback)){
            return
        }
        parent.removeAllViews()
        val context = parent.context
        val binding =
            ViewLocalShowBinding.inflate(LayoutInflater.from(context), parent, false)
        // 为每次连接点击生成唯一的 reqNo
        val reqNo = UUID.randomUUID().toString()

        val query = args["query"] as? String ?: ""
        // Unlike the check above, a missing intentCode stays an empty string here and is passed on
        // as such.
        val intentCode = args["intentCode"] as? String ?: ""
        val doMainFirst = args["doMainFirst"] as? String ?: ""
        // Numbers and numeric strings are accepted, and anything else falls back to 3: 5.7 becomes
        // 5, "4" becomes 4, and "abc" or an absent value becomes 3.
        val cardNum = when (val raw = args["cardNum"]) {
            is Int -> raw
            is Number -> raw.toInt()
            is String -> raw.toIntOrNull() ?: 3
            else -> 3
        }
        // The count is stored in a top-level variable from the bottom sheet package rather than
        // being kept per card.
        localItemShowSize = cardNum
        val doMain = args["doMain"] as? List<*>
        // Non-string entries are dropped; a missing or non-list value gives an empty list.
        val doMainSafe: List<String> = doMain?.mapNotNull { it as? String } ?: emptyList()
        // 保持实际使用的intentCode传递给API
        val actualIntentCode = intentCode
        // doMainFirst fills both subScene and doMainFirst.
        val data = LocalAiSo(
            query = query,
            intentCode = actualIntentCode,
            subScene = doMainFirst,
            doMainFirst = doMainFirst,
            cardNum = cardNum,
            doMain = doMainSafe,
            reqId = reqNo
        )

        // 打印 data
        AppLogger.info(TAG, "showLocalSearchCard, data: $data")

        // The context must be a ViewModelStoreOwner, such as an activity, or the cast throws;
        // repeated calls with the same owner get the same view model.
        val viewModel =
            ViewModelProvider(context as ViewModelStoreOwner).get(LocalAiViewModel::class.java)


        val adapter = LocalAiAdapter(viewModel,callback)
        // Each call overwrites this, so the view model keeps the reqNo of the most recent card.
        viewModel.getCurrentReqNo = reqNo

        binding.rcyLocalShow.apply {
            layoutManager = ResultLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(listOf(data))
        parent.addView(binding.root)

        // The query starts after the card is attached, and the same localAi object is passed both
        // as the receiver and as an argument.
        viewModel.localAi.proceedQuery(
            context, data, intentCode, viewModel.localAi
        )
        // The helper is built after the adapter is attached and is handed to the adapter before
        // the first onScroll call.
        initFuncTracker(binding.rcyLocalShow)
        if(recyclerViewExposureHelper != null){
            adapter.setExposureHelper(recyclerViewExposureHelper!!)
        }
        if(recyclerViewExposureHelper != null){
            recyclerViewExposureHelper!!.onScroll()
        }
    }

    override fun showPersonalSearchAuthCard(
        parent: ViewGroup,
        callback: PrivacyCallback?
    ) {
        // Replaces whatever the container held with the authorization card.
        parent.removeAllViews()
        val context = parent.context
        val binding =
            LocalAiAuthBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.btnAuth.setOnClickListener{
            showPersonalSearchDialog(context, callback)
            cardClick()
        }
        parent.addView(binding.root)

        // Exposure is reported once per call, right after the card is added.
        cardExposure()
    }

    override fun showPersonalSearchDialog(
        context: Context,
        callback: PrivacyCallback?
    ) {
        // Each call creates a new dialog instance.
        val dialog = AISearchAuthDialog(context)
        dialog.setPrivacyPopupCallback(object : AISearchAuthDialog.IPrivacyPopupCallback {
            override fun onPositiveClicked() {
                // When the search version is unsupported or the switch is already on, consent
                // returns without notifying the callback. Only an actual switch change reaches
                // onPositiveClicked, carrying the result of setAISearchStatus.
                if (!YOYOAiSwitchManager.isSearchVersionSupport()) {
                    AppLogger.info(TAG, "Search version not support")
                    return
                }
                // 开关已打开则不再设置
                val yoYoAISwitchStatus = YOYOAiSwitchManager.queryYoYoAISwitchStatus()
                if (yoYoAISwitchStatus == true) {
                    AppLogger.info(TAG, "YOYO AI search switch already turned on")
                    return
                }
                val isOpen = YOYOAiSwitchManager.setAISearchStatus(context, true)
                AppLogger.info(TAG, "YOYO AI search switch " + " isOpen: $isOpen")
                callback?.onPositiveClicked(isOpen)
            }

            // Declining is forwarded directly, with no change to the switch.
            override fun onNegativeClicked() {
                callback?.onNegativeClicked()
            }
        })
        dialog.show()

    }
}

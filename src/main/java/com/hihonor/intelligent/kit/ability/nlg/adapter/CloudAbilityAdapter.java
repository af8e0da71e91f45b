/*
 * Bridges one CompletionTemplateRequest to the cloud NLG ability. The constructor builds a
 * CloudNlgAbilityImpl from the config plus the request's business tag and scene. Each run method
 * takes one kind of request info from the stored request: classification, generation or summary.
 * It wraps the caller's listener in a listener for that kind and hands both to the ability. On
 * success only the result value is copied into a new CompletionTemplateResult; errors pass through
 * unchanged in both the code/message and ErrorInfo forms. The same stored request and caller
 * listener serve all three run methods.
 */
package com.hihonor.intelligent.kit.ability.nlg.adapter;

import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.kit.ability.nlg.constant.NlgErrorCode;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.CompletionTemplateRequest;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextClassificationReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextGenerationReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextSummaryReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.CompletionTemplateResult;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextClassificationResultInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextGenerationResultInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextSummaryResultInfos;
import com.hihonor.intelligent.kit.ability.nlg.impl.CloudNlgAbilityImpl;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextClassificationListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextGenerationListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextSummaryListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.EventListener;
import com.hihonor.intelligent.util.LogUtil;
import com.hihonor.intelligent.voicekit.VoiceKitConfig;

public class CloudAbilityAdapter {
    private static final String TAG = "CloudAbilityAdapter";

    /**
     * Holds the per-operation request infos; each run method reads only its own part, so unused
     * parts may be null.
     */
    private CompletionTemplateRequest mCompletionTextRequest;
    /**
     * Receives every success and error from every run method, including the early missing-info
     * error.
     */
    private EventListener<CompletionTemplateResult> mCompletionTextResponseEventListener;
    /**
     * Built once in the constructor with the request's business tag and scene, so all three
     * operations share that tag and scene.
     */
    private CloudNlgAbilityImpl mCloudNlgAbility;
    private VoiceKitConfig mVoiceKitConfig;

    /**
     * The request must not be null: its tag and scene are read immediately, so a null request
     * fails here rather than in a run method.
     */
    public CloudAbilityAdapter(VoiceKitConfig voiceKitConfig,
                               CompletionTemplateRequest textGeneralRequestInfos,
                               EventListener<CompletionTemplateResult> completionTemplateResultEventListener) {
        mVoiceKitConfig = voiceKitConfig;
        mCompletionTextRequest = textGeneralRequestInfos;
        mCompletionTextResponseEventListener = completionTemplateResultEventListener;
        mCloudNlgAbility = new CloudNlgAbilityImpl(voiceKitConfig,
                textGeneralRequestInfos.getBussinessTag(),
                textGeneralRequestInfos.getBusinessScene());
    }

    /**
     * Runs cloud text classification and returns the string the cloud ability gives back for the
     * call.
     */
    public String runTextClassificationAdapter() {
        TextClassificationReqInfos textClassificationReqInfos = mCompletionTextRequest.getTextClassificationReqInfos();
        // Missing classification info is reported to the caller's listener before any cloud call
        // is made.
        if (null == textClassificationReqInfos) {
            LogUtil.error(TAG, "text classification req infos is null");
            mCompletionTextResponseEventListener.onError(NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL.getCode(),
                    NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL.getMessage());
            // The empty string tells the caller that no cloud call was started; the error has
            // already been delivered through onError.
            return "";
        }
        CloudTextClassificationListener mCloudTextClassificationListener = new CloudTextClassificationListener() {

            @Override
            public void onEvent(TextClassificationResultInfos textClassificationResultInfos) {
                // A fresh result object is built for each event, so repeated events never share
                // state.
                CompletionTemplateResult finalResult = new CompletionTemplateResult();
                LogUtil.info(TAG, "[TextClassification]final result onEvent");
                finalResult.setResult(textClassificationResultInfos.getResult());
                mCompletionTextResponseEventListener.onEvent(finalResult);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mCompletionTextResponseEventListener.onError(errCode, errMsg);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mCompletionTextResponseEventListener.onError(errorInfo);
            }
        };
        // Passes the cloud ability's return value straight back to the caller.
        return mCloudNlgAbility.getTextClassification(textClassificationReqInfos, mCloudTextClassificationListener);
    }

    /**
     * Runs cloud text generation using the same null-check, wrap and forward pattern as
     * classification.
     */
    public String runTextGenerationAdapter() {
        TextGenerationReqInfos textGenerationReqInfos = mCompletionTextRequest.getTextGenerationReqInfos();
        if (null == textGenerationReqInfos) {
            LogUtil.error(TAG, "text generation req infos is null");
            mCompletionTextResponseEventListener.onError(NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL.getCode(),
                    NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL.getMessage());
            // Empty return marks that generation was never sent; the listener already holds the
            // BUSINESS_REQUEST_INFOS_NULL error.
            return "";
        }
        CloudTextGenerationListener cloudTextGenerationListener = new CloudTextGenerationListener() {

            @Override
            public void onEvent(TextGenerationResultInfos textGenerationResultInfos) {
                CompletionTemplateResult finalResult = new CompletionTemplateResult();
                LogUtil.info(TAG, "[TextGeneration]final result onEvent");
                // Only the result value of the generation response is carried over; any other
                // fields of TextGenerationResultInfos are dropped.
                finalResult.setResult(textGenerationResultInfos.getResult());
                mCompletionTextResponseEventListener.onEvent(finalResult);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mCompletionTextResponseEventListener.onError(errCode, errMsg);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mCompletionTextResponseEventListener.onError(errorInfo);
            }


        };
        // Returns the cloud ability's string for this generation call unchanged.
        return mCloudNlgAbility.getTextGeneration(textGenerationReqInfos, cloudTextGenerationListener);
    }

    /**
     * Runs cloud text summarization, following the same steps as the other two run methods.
     */
    public String runTextSummarizationAdapter() {
        TextSummaryReqInfos textSummaryReqInfos = mCompletionTextRequest.getTextSummaryReqInfos();
        if (null == textSummaryReqInfos) {
            LogUtil.error(TAG, "text summary req infos is null");
            mCompletionTextResponseEventListener.onError(NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL.getCode(),
                    NlgErrorCode.CloudNlgErrorCode.BUSINESS_REQUEST_INFOS_NULL.getMessage());
            // No summary info means no cloud call, so the empty string is returned after the error
            // callback.
            return "";
        }
        CloudTextSummaryListener cloudTextSummaryListener = new CloudTextSummaryListener() {

            @Override
            public void onEvent(TextSummaryResultInfos textSummaryResultInfos) {
                CompletionTemplateResult finalResult = new CompletionTemplateResult();
                LogUtil.info(TAG, "[TextSummary]final result onEvent");
                finalResult.setResult(textSummaryResultInfos.getResult());
                mCompletionTextResponseEventListener.onEvent(finalResult);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mCompletionTextResponseEventListener.onError(errCode, errMsg);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mCompletionTextResponseEventListener.onError(errorInfo);
            }
        };
        // Returns the cloud ability's string for the summary call unchanged.
        return mCloudNlgAbility.getTextSummary(textSummaryReqInfos, cloudTextSummaryListener);
    }
}

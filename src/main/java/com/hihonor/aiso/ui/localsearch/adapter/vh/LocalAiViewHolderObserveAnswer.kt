package com.hihonor.aiso.ui.localsearch.adapter.vh

import com.hihonor.aiso.ui.localsearch.adapter.AiAnswerInfo
import unnamed.AppLogger

/**
 * 处理收集到的回答，以 Markdown 流式设置到回答文本，isEnd 时结束流式展示
 */
fun collectAiAnswer(holder: LocalAiViewHolder, info: AiAnswerInfo) {
    AppLogger.debug("LocalAiVH", "collect answer ${info.isEnd}")

    val tvAnswer = holder.binding.tvAnswer
    // 尚未开始回答且场景为 reply 或为空时，收到首段文本即开始流式展示
    if (!holder.isAnswering && ((holder.currentLocalAiSo.subScene == "reply" || holder.currentLocalAiSo.subScene.isEmpty()) && info.text.isNotEmpty())) {
        tvAnswer.notifyStreamStart()
        holder.vm.localAi.markwon.setParsedMarkdown(tvAnswer, info.text)
        holder.isAnswering = true
    }
    if (info.isEnd) {
        holder.vm.localAi.markwon.setParsedMarkdown(tvAnswer, info.text)
        tvAnswer.notifyStreamEnd()
        // An answer that ended before this card streamed any of it is shown whole: no stream runs
        // to end, so its end is reported at once and the card completes.
        if (tvAnswer.updateStateRunnable == null) tvAnswer.onAnimationEndListener?.getValue2()
    } else {
        // notifyStreamStart is called for every non-final chunk, not only the first.
        tvAnswer.notifyStreamStart()
        holder.vm.localAi.markwon.setParsedMarkdown(tvAnswer, info.text)
    }
}

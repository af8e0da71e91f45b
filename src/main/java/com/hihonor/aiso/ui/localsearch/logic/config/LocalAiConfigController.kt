/*
 * Keeps one process-wide local AI config and answers per-scenario settings (timeouts, a card hide
 * delay, file and line limits, a prompt) for the "search" and "reply" types. The config is parsed
 * once at object init and can later be swapped whole through updateLocalAiCfg. Every getter finds
 * the scenario section for the type and reads one field. It falls back to a hard-coded default
 * when the config, section or field is null or the value is out of range.
 */
package com.hihonor.aiso.ui.localsearch.logic.config

import com.hihonor.aiso.ui.localsearch.data.model.LocalAiCfg
import com.hihonor.aiso.ui.localsearch.data.model.LocalAiScenario
import com.hihonor.aiso.ui.utils.MoshiUtils
import com.hihonor.aiso.ui.utils.TypeToken
import unnamed.AppLogger

object LocalAiConfigController {
	private const val TAG = "LocalAiConfigCtl"

	const val SCENARIO_TYPE_Q_AND_A = "reply"
	const val SCENARIO_TYPE_SEARCH_FILE = "search"

	/**
	 * Any exception from the parse is logged and leaves the config null, so every getter must
	 * still work with no config at all.
	 */
	private var _localAiCfg: LocalAiCfg? =
		runCatching {
			MoshiUtils.getMoshiBuild().adapter<LocalAiCfg>(object : TypeToken<LocalAiCfg>() {}.getType()).fromJson("")
		}.onFailure {
			AppLogger.error("MoshiUtils", "fromJson exception: " + it.message, null)
		}.getOrNull()

	val localAiCfg: LocalAiCfg?
		get() = _localAiCfg

	/**
	 * An unknown type or a null config gives null, which sends every getter to its default.
	 */
	private fun getScenario(type: String): LocalAiScenario? =
		when (type) {
			SCENARIO_TYPE_SEARCH_FILE -> _localAiCfg?.searchFile
			SCENARIO_TYPE_Q_AND_A -> _localAiCfg?.qAndA
			else -> null
		}

	/**
	 * Replaces the whole config with no merging; later getter calls read the new value.
	 */
	fun updateLocalAiCfg(value: LocalAiCfg) {
		_localAiCfg = value
	}

	/**
	 * The right side of the elvis is a non-null Int, so the !! cannot throw. Negative values are
	 * rejected but 0 is kept: a configured -1 for "search" becomes null and returns 10 * 1000,
	 * while a configured 0 returns 0.
	 */
	fun getTimeoutForSearchKit(type: String): Int {
		var ret: Int? = getScenario(type)?.timeoutForSearchKit
			?: defaultTimeoutForSearchKit(type)

		if (ret!! < 0) {
			ret = null
		}
		return ret ?: defaultTimeoutForSearchKit(type)
	}

	fun getTimeoutForCloudResp(type: String): Int {
		var ret: Int? = getScenario(type)?.timeoutForCloudResp
			?: defaultTimeoutForCloudResp(type)

		if (ret!! < 0) {
			ret = null
		}
		return ret ?: defaultTimeoutForCloudResp(type)
	}

	fun getHideCardDelayTimeForNoResult(type: String): Int {
		var ret: Int? = getScenario(type)?.hideCardDelayTimeForNoResult
			?: defaultHideCardDelayTimeForNoResult(type)

		if (ret!! < 0) {
			ret = null
		}
		return ret ?: defaultHideCardDelayTimeForNoResult(type)
	}

	fun getMaxFileCountOfEachFileType(type: String): Int {
		var ret: Int? = getScenario(type)?.maxFileCountOfEachFileType
			?: defaultMaxFileCountOfEachFileType(type)

		if (ret!! < 0) {
			ret = null
		}
		return ret ?: defaultMaxFileCountOfEachFileType(type)
	}

	fun getMaxFileCountOfDtlPage(type: String): Int {
		var ret: Int? = getScenario(type)?.maxFileCountOfDtlPage
			?: defaultMaxFileCountOfDtlPage(type)

		if (ret!! < 0) {
			ret = null
		}
		return ret ?: defaultMaxFileCountOfDtlPage(type)
	}

	/**
	 * Both line-count getters reject values below 1, so a configured 0 for "reply" returns the
	 * default of 100 here.
	 */
	fun getMaxLineCountOfUnfoldingSummary(type: String): Int {
		var ret: Int? = getScenario(type)?.maxLineCountOfUnfoldingSummary
			?: defaultMaxLineCountOfUnfoldingSummary(type)

		if (ret!! < 1) {
			ret = null
		}
		return ret ?: defaultMaxLineCountOfUnfoldingSummary(type)
	}

	fun getMaxLineCountOfFoldingSummary(type: String): Int {
		var ret: Int? = getScenario(type)?.maxLineCountOfFoldingSummary
			?: defaultMaxLineCountOfFoldingSummary(type)

		if (ret!! < 1) {
			ret = null
		}
		return ret ?: defaultMaxLineCountOfFoldingSummary(type)
	}

	/**
	 * The prompt gets no range check: any non-null string from the config, empty included, is
	 * returned as it is.
	 */
	fun getPrompt(type: String): String {
		val ret = getScenario(type)?.prompt

		return ret ?: defaultPrompt(type)
	}

	/**
	 * For a type that is neither "search" nor "reply", getScenario is null too, so the timeout,
	 * delay and file-count getters return these else values of 0.
	 */
	private fun defaultTimeoutForSearchKit(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_TIMEOUT_SEARCH_KIT_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_TIMEOUT_SEARCH_KIT_QA

				else -> 0
			}

		return ret
	}

	private fun defaultTimeoutForCloudResp(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_TIMEOUT_CLOUD_RESP_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_TIMEOUT_CLOUD_RESP_QA

				else -> 0
			}

		return ret
	}

	private fun defaultHideCardDelayTimeForNoResult(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_HIDE_CARD_DELAY_TIME_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_HIDE_CARD_DELAY_TIME_QA

				else -> 0
			}

		return ret
	}

	private fun defaultMaxFileCountOfEachFileType(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_MAX_FILES_EACH_FILE_TYPE_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_MAX_FILES_EACH_FILE_TYPE_QA

				else -> 0
			}

		return ret
	}

	private fun defaultMaxFileCountOfDtlPage(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_MAX_FILES_DTL_PAGE_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_MAX_FILES_DTL_PAGE_QA

				else -> 0
			}

		return ret
	}

	/**
	 * Unknown types get 100 here and 5 for the folding count rather than 0, so the line limits
	 * stay at least 1.
	 */
	private fun defaultMaxLineCountOfUnfoldingSummary(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_MAX_LINES_UNFOLDING_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_MAX_LINES_UNFOLDING_QA

				else -> 100
			}

		return ret
	}

	private fun defaultMaxLineCountOfFoldingSummary(type: String): Int {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_MAX_LINES_FOLDING_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_MAX_LINES_FOLDING_QA

				else -> 5
			}

		return ret
	}

	private fun defaultPrompt(type: String): String {
		val ret =
			when (type) {
				SCENARIO_TYPE_SEARCH_FILE -> DEFAULT_PROMPT_SF

				SCENARIO_TYPE_Q_AND_A -> DEFAULT_PROMPT_QA

				else -> ""
			}

		return ret
	}

	/**
	 * Both scenarios share the same defaults; time values are written as a count times 1000.
	 */
	private const val DEFAULT_TIMEOUT_SEARCH_KIT_SF = 10 * 1000
	private const val DEFAULT_TIMEOUT_SEARCH_KIT_QA = 10 * 1000
	private const val DEFAULT_TIMEOUT_CLOUD_RESP_SF = 10 * 1000
	private const val DEFAULT_TIMEOUT_CLOUD_RESP_QA = 10 * 1000

	private const val DEFAULT_HIDE_CARD_DELAY_TIME_SF = 5 * 1000
	private const val DEFAULT_HIDE_CARD_DELAY_TIME_QA = 5 * 1000

	private const val DEFAULT_MAX_FILES_EACH_FILE_TYPE_SF = 20
	private const val DEFAULT_MAX_FILES_EACH_FILE_TYPE_QA = 20

	private const val DEFAULT_MAX_FILES_DTL_PAGE_SF = 100
	private const val DEFAULT_MAX_FILES_DTL_PAGE_QA = 100

	private const val DEFAULT_MAX_LINES_UNFOLDING_SF = 100
	private const val DEFAULT_MAX_LINES_UNFOLDING_QA = 100

	private const val DEFAULT_MAX_LINES_FOLDING_SF = 5
	private const val DEFAULT_MAX_LINES_FOLDING_QA = 5

	private const val DEFAULT_PROMPT_SF = ""
	private const val DEFAULT_PROMPT_QA = ""
}

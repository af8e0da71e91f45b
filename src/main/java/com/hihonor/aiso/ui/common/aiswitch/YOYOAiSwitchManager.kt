/*
 * Reads and writes the YOYO AI search switch that is shared with the com.hihonor.search package.
 * isSearchVersionSupport reads that package's manifest metadata and reports whether its cross
 * version is at least 1.0. queryYoYoAISwitchStatus uses the phone region and the area to return
 * false, a value read from Settings.Global, or null when the state cannot be decided.
 * setAISearchStatus sends the wanted state to the search content provider through
 * ContentResolver.call and takes success from the "status" field of the reply. The object keeps no
 * mutable state, so its methods can be called in any order.
 */
package com.hihonor.aiso.ui.common.aiswitch

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import java.util.Optional
import unnamed.ApplicationHolder
import unnamed.AppLogger
import unnamed.AreaUtils
import unnamed.PackageUtils
import unnamed.PhoneRegionUtils

object YOYOAiSwitchManager {
    private const val TAG = "YOYOAiSwitchManager"
    /**
     * Marks the switch as on; both the Settings.Global value and the provider's reply are compared
     * with it.
     */
    private const val YOYO_SWITCH_STATUS_OPEN = "1" //yoyo入口打开
    private const val YOYO_AI_SEARCH_SWITCH_KEY = "com_hihonor_search_info_yoyo_ai_switch"
    private const val SEARCH_OPEN_AI_SWITCH_FUN = "operateYoYoAISwitch"
    private const val DEFAULT_SWITCH_OPEN: String = "1"
    private const val DEFAULT_SWITCH_CLOSE: String = "0"

    /**
     * 判断search version是否至少是1.0或更高。
     *
     * @param bundle 包含search版本信息的Bundle。
     * @return 如果版本至少是1.0，则返回true，否则返回false。
     */
    private fun isSearchVersionAtLeastOne(bundle: Bundle): Boolean {
        // Bundle.getFloat returns 0.0f when the key is missing or holds another type, so such
        // metadata counts as below 1.0.
        return bundle.getFloat("com.hihonor.search.cross.version") >= 1.0f
    }

    /**
     * 检查给定的bundle是否非空且状态为打开。
     *
     * @param bundle 包含状态信息的Bundle，可能为空。
     * @return 如果bundle非空且状态为打开，则返回true；否则返回false。
     */
    private fun checkResponse(bundle: Bundle?): Boolean {
        // A null reply counts as failure, and a reply without "status" falls back to "0", which
        // also fails.
        return if (bundle == null) {
            false
        } else bundle.getString("status", DEFAULT_SWITCH_CLOSE) == YOYO_SWITCH_STATUS_OPEN
    }

    /**
     * 判断当前设备是否支持有效的Search版本。
     * 这是通过检查已安装的包的版本来实现的，具体依赖于搜索版本是否至少为1.0。
     *
     * @return 如果支持有效的Search版本，则返回true，否则返回false。
     */
    fun isSearchVersionSupport(): Boolean {
        return try {
            // A null package manager and an app with no metadata both give an empty Optional, so
            // the filter leaves it empty and the result is false.
            PackageUtils.getPackageManager2()?.let { manager ->
                val unsafeCast = manager.getApplicationInfo(
                    "com.hihonor.search", PackageManager.GET_META_DATA
                )
                Optional.ofNullable(
                    unsafeCast.metaData
                )
            } ?: Optional.empty<Bundle>()
        } catch (e: PackageManager.NameNotFoundException) {
            // If the search package is not installed, the error is logged and the version is
            // treated as unsupported rather than thrown.
            AppLogger.error("PackageUtil", "NameNotFoundException", null)
            Optional.empty<Bundle>()
        }.filter { bundle ->
            isSearchVersionAtLeastOne(bundle)
        }.isPresent
    }

    /**
     * 查询YOYO AI开关的状态。
     * <p>
     * 本函数主要用于确定YOYO AI功能的开关状态。它通过内容提供者（Content Provider）返回的字符串值来判断开关是否开启。
     *
     * @return Boolean? - 返回YOYO AI开关的状态。true表示开关开启，false表示开关关闭，null表示无法确定开关状态。
     */
    fun queryYoYoAISwitchStatus(): Boolean? {
        return try {
            // There are three cases: a global phone outside the global area gets false, a China
            // phone inside the global area reads the setting, and every other mix (for example a
            // global phone inside the global area) returns null.
            if (PhoneRegionUtils.isGlobalPhone() && !AreaUtils.isGlobalArea()) {
                //海外场景开关默认关闭
                return false
            } else if (PhoneRegionUtils.isChinaPhone() && AreaUtils.isGlobalArea()) {
                //中国机场景下，从系统全局设置读取开关状态
                val string = Settings.Global.getString(
                    ApplicationHolder.getApplication().getContentResolver(),
                    YOYO_AI_SEARCH_SWITCH_KEY
                )
                //如果获取到的字符串为空或长度为0，则返回默认开关状态false
                if (string == null || string.isEmpty()) {
                    // A missing or empty setting reads as off.
                    return false
                }
                //判断字符串是否等于YOYO_SWITCH_STATUS_OPEN常量，决定开关状态
                val aiSwitchEnable = string == YOYO_SWITCH_STATUS_OPEN
                //记录日志，输出当前开关状态
                AppLogger.debug(
                    TAG,
                    "queryYoYoAISwitchStatus:" + aiSwitchEnable + "/" + string
                )
                return aiSwitchEnable
            } else {
                //记录日志，说明当前手机和区域信息
                AppLogger.debug(
                    TAG,
                    "queryYoYoAISwitchStatus: isChinaPhone:" + PhoneRegionUtils.isChinaPhone() + " isGlobalPhone:" + PhoneRegionUtils.isGlobalPhone() + ", area:" + AreaUtils.isGlobalArea()
                )
                //返回null，无法确定开关状态
                return null
            }
        } catch (e: java.lang.Exception) {
            //捕获异常，记录日志，并返回默认开关状态false
            AppLogger.error(
                TAG,
                "queryYoYoAISwitchStatus:" + e.message,
                e
            )
            // Any exception from the region checks or the settings read returns false, the same
            // value as a switch that is off, not null.
            false
        }
    }

    /**
     * 设置AI搜索状态
     * 本函数通过调用Search服务来改变AI搜索的开关状态
     *
     * @param enabled 搜索状态，true为开启，false为关闭
     * @return 返回设置是否成功，true为成功，false为失败
     */
    fun setAISearchStatus(
        context: Context,
        enabled: Boolean
    ): Boolean {
        // 获取内容提供者解析器
        val contentResolver = context.contentResolver
        // 获取Search服务的Uri地址
        val searchURI = Uri.parse("content://com.hihonor.search.provider")
        val bundle: Bundle

        // Search服务可用，准备参数并执行调用
        if (contentResolver != null) {
            AppLogger.debug(
                TAG, "setAISearchStatus: $enabled"
            )
            // 构建传递给Search服务的参数
            bundle = Bundle()
            // 设置开关状态参数
            bundle.putString(
                "status", if (enabled) DEFAULT_SWITCH_OPEN else DEFAULT_SWITCH_CLOSE
            )
            // "force" is sent as "1" for both enable and disable.
            bundle.putString("force", DEFAULT_SWITCH_OPEN)
            // 调用Search服务，执行开关操作
            return try {
                // Only IllegalArgumentException is caught here; any other exception from the call
                // reaches the caller.
                checkResponse(
                    contentResolver.call(
                        searchURI,
                        SEARCH_OPEN_AI_SWITCH_FUN,
                        null as String?,
                        bundle
                    )
                )
            } catch (e: IllegalArgumentException) {
                AppLogger.error(TAG, "setAISearchStatus:" + e.message, e)
                false
            }
        }
        return false
    }
}

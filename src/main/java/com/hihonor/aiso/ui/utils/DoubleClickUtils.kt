/*
 * Debounces clicks by comparing each click's time with the last time recorded for the same key.
 * The flag overload keeps one shared key and time, and returns true when more than breakTime ms
 * have passed. The View and MenuItem overloads keep per-key times in an LRU cache and return true
 * for a repeat click within BREAK_TIME or for a null target.
 */
package com.hihonor.aiso.ui.utils

import android.os.SystemClock
import android.util.LruCache
import android.view.MenuItem
import android.view.View
import unnamed.AppLogger

object DoubleClickUtils {
    private const val DC_TAG = "DoubleClickUtils"
    private var lastClickTime: Long = 0
    private var mFlagValue: String? = ""
    private const val BREAK_TIME = 800  //点击间隔（毫秒），两次点击如果小于这个间隔就是双击
    /**
     * Holds at most 10 keys; the least recently used key is evicted, so that key's next click
     * counts as a first click.
     */
    private val LAST_CLICK_MAP = LruCache<Int, Long>(10)

    fun isDoubleClick(flag: String?, breakTime: Int = BREAK_TIME): Boolean {
        //如果点击问题不同，需要将之前lastClickTime清空
        if (mFlagValue != flag) {
            lastClickTime = 0
        }
        mFlagValue = flag
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime - lastClickTime > breakTime) {
            lastClickTime = currentClickTime
            return true
        }
        return false
    }

    /**
     * 间隔内再次点击同一个View时返回true，view为空时也返回true
     */
    fun isDoubleClick(
        view: View?,
        isSameItem: Boolean = false
    ): Boolean {
        var result = true
        if (view != null) {
            // hashCode keeps each View instance apart, so list items sharing an id are timed
            // separately; with id, all views sharing one id share a time.
            val viewId = if (isSameItem) {
                view.hashCode()
            } else {
                view.id
            }
            result = setDoubleClick(result, viewId, BREAK_TIME)
        }
        AppLogger.debug(DC_TAG, "isDoubleClick result:$result")
        return result
    }

    /**
     * 间隔内再次点击同一个MenuItem时返回true，view为空时也返回true
     */
    fun isDoubleClick(view: MenuItem?): Boolean {
        var result = true
        if (view != null) {
            val viewId = view.hashCode()
            result = setDoubleClick(
                result,
                viewId,
                BREAK_TIME
            )
        }
        AppLogger.debug(DC_TAG, "isDoubleClick result:$result")
        return result
    }

    private fun setDoubleClick(
        result: Boolean,
        viewId: Int,
        breakTime: Int
    ): Boolean {
        var result1 = result
        val lastClickTimes = LAST_CLICK_MAP[viewId]
        val currentClickTime = System.nanoTime() / 1000000
        AppLogger.debug(
            DC_TAG,
            "isDoubleClick view:$viewId, lastClickTime:$lastClickTimes,  currentTime:$currentClickTime"
        )
        // Within the interval the stored time is not refreshed: clicks at 0, 500 and 900 ms return
        // false, true, false, because 900 is measured from 0, not from 500.
        if (lastClickTimes != null) {
            val gap = currentClickTime - lastClickTimes
            //计算时间差
            if (gap > breakTime) {
                //超过breakTime，记录本次点击时间
                LAST_CLICK_MAP.put(viewId, currentClickTime)
                result1 = false
            }
            AppLogger.debug(DC_TAG, "isDoubleClick gap:$gap, BREAK_TIME:$breakTime")
        } else {
            //第一次点击
            LAST_CLICK_MAP.put(viewId, currentClickTime)
            result1 = false
        }
        return result1
    }
}

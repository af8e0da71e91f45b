/*
 * Runs a device authentication through FusionAuth and reports the outcome as a Boolean to a
 * CloseObserver. auth turns AuthParams into a FusionAuthContext: Gson serialises the params into a
 * custom title template, the UI is full-screen with Gaussian blur, and PIN, face and fingerprint
 * are all allowed. It then starts execution inside a bolts Task. If starting throws, false is
 * reported on the UI thread; otherwise AuthCallback reports the result code when authentication
 * finishes.
 */
package com.hihonor.aiso.compact.hn

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import bolts.Continuation
import bolts.Task
import com.google.gson.Gson
import com.hihonor.android.coauth.fusion.FusionAuth
import com.hihonor.android.coauth.fusion.FusionAuthContext
import com.hihonor.android.coauth.fusion.FusionAuthType
import com.hihonor.android.coauth.fusion.UiConfig
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import unnamed.AuthParams
import unnamed.CloseObserver

@Keep
class VerificationManager {
    /**
     * 一次签名认证
     */
    fun auth(context: Context, params: AuthParams, callback: CloseObserver<Boolean>) {
        // require throws IllegalArgumentException here, before any template or auth UI is built.
        require(context.applicationContext != null)
        val authContext: FusionAuthContext = createFusionAuthContext(context, params)

        // AuthCallback delivers the real result; the continuation below only handles an exception
        // thrown while starting execution.
        val authCallback = AuthCallback(callback)
        // Task.call captures an exception from execution in a faulted task instead of letting it
        // reach the caller of auth.
        Task.call(object : Callable<Unit> {
            override fun call() {
                FusionAuth.getInstance().execution(authContext, authCallback)
            }
        })?.continueWith(object : Continuation<Unit, Unit?> {
            override fun then(task: Task<Unit>): Unit? {
                // Only a faulted task reports false here; a normal start leaves the callback to
                // AuthCallback.
                if (task.isFaulted()) {
                    Log.e(TAG, "Exception when calling hihonor signVerification!")
                    // 回调失败
                    callback.onResult(false)
                }

                // The continuation's return value is never read, so null just completes it.
                return null
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * FusionAuthContext创建器
     */
    private fun createFusionAuthContext(context: Context, params: AuthParams): FusionAuthContext {
        // 设置UI信息
        val customTemplate: JSONObject = getJsonObject(params)
        // The resulting title JSON has the shape
        // {"titleType":"customTemplate","template":{...serialised params}}.
        val method = JSONObject()
        try {
            method.put(KEY_TITLE_TYPE, KEY_CUSTOM_TEMPLATE)
            method.put(KEY_TEMPLATE, customTemplate)
        } catch (e: JSONException) {
            // A put failure is only logged, and the possibly incomplete object is still used as
            // the title string.
            Log.e(TAG, "Failed to build title JSON")
        }

        // 设置ui，包括模板方式，全屏方式，背景模糊
        val uiConfig = UiConfig.Builder().setTitle(method.toString()).setEnableFullscreenMode()
            .setEnableGaussianBlur()
            .build()

        // 设置认证方式（指纹/人脸/PIN码）
        val fusionAuthContext = FusionAuthContext.Builder(context)
            .setAuthType(
                mutableListOf<FusionAuthType>(
                    FusionAuthType.PIN,
                    FusionAuthType.FACE,
                    FusionAuthType.FINGERPRINT
                )
            )
            .setUiConfig(uiConfig)
            .build()
        // The context pairs the three allowed auth types with the full-screen, blurred UI whose
        // title is the method JSON.
        return fusionAuthContext
    }

    /**
     * Round-trips params through a Gson JSON string into a JSONObject; any exception is logged and
     * an empty object is returned, so the template becomes {}.
     */
    private fun getJsonObject(params: AuthParams): JSONObject {
        val customTemplate = JSONObject()
        try {
            return JSONObject(Gson().toJson(params))
        } catch (e: Exception) {
            Log.e(TAG, "Failed to build template JSON")
        }

        return customTemplate
    }

    /**
     * 签名认证结果回调
     */
    @Keep
    class AuthCallback(val callback: CloseObserver<Boolean>) : FusionAuth.FusionAuthCallback {
        override fun onAuthFinish(fusionAuthContext: FusionAuthContext, resultCode: Int) {
            Log.i(TAG, "onAuthFinish " + resultCode)
            // Result codes 0 and 10001 both count as success; any other value reports false, e.g.
            // 5 → onResult(false).
            if (resultCode != 0 && resultCode != 10001) {
                Log.i(TAG, "Auth failed!")
                callback.onResult(false)
            } else {
                Log.i(TAG, "Auth success!")
                callback.onResult(true)
            }
        }
    }

    /**
     * Holds the log tag and the JSON keys used to build the title template.
     */
    companion object {
        private const val TAG = "VerificationHn"

        // 模板方式
        private const val KEY_TITLE_TYPE = "titleType"

        // 模板类别
        private const val KEY_CUSTOM_TEMPLATE = "customTemplate"

        // UI
        private const val KEY_TEMPLATE = "template"

        // facefingerTitle
        private const val KEY_FACE_FINGER_TITLE = "facefingerTitle"

        // 指纹验证
        private const val KEY_FINGER_TITLE = "fingerTitle"

        // 人脸验证
        private const val KEY_FACE_TITLE = "faceTitle"

        // 密码验证
        private const val KEY_P_W_D_TITLE = "passwordTitle"

        // pin码验证
        private const val KEY_PIN_TITLE = "pinTitle"

        // 图案验证
        private const val KEY_PATTERN_TITLE = "patternTitle"
    }
}

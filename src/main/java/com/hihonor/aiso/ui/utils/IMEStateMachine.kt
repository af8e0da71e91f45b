/*
 * Serializes soft keyboard open and close requests as messages handled by four states. Callers go
 * through the companion, which finds the machine through a Context implementing IHomeKeyboard. The
 * private senders then queue MSG_OPEN_KEYBOARD or MSG_CLOSE_KEYBOARD. An open runs the open
 * callback only while the window has focus; otherwise it waits in the pending state until a
 * focus-true message and then replays the stored parameter. A close always runs the close callback
 * and ends in the hidden state. init must run before any use, and destroy detaches the machine
 * from the shared close LiveData.
 */
package com.hihonor.aiso.ui.utils

import android.content.Context
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hihonor.aiso.ui.utils.sm.State
import com.hihonor.aiso.ui.utils.sm.StateMachine
import unnamed.AppLogger
import unnamed.CloseObserver

class IMEStateMachine : StateMachine(TAG) {
    private lateinit var mActivity: FragmentActivity
    private var openKeyboardMethod: CloseObserver<Any>? = null
    private var closeKeyboardMethod: CloseObserver<Any>? = null
    /**
     * Last value given to onWindowFocusChanged; false until then, so an open before the first
     * focus report is deferred.
     */
    private var hasFocus = false
    /**
     * Written by openKeyboard before the message is sent; the pending state passes it to the open
     * callback when focus arrives.
     */
    private var imeOpenParam: Any? = null
    /**
     * Checked by the companion entry points and by BaseState.enter before the machine is used.
     */
    private var inited = false
    private val mInitState = InitState()
    private val mIMEShownState = IMEShownState()
    private val mIMEPendingShownState = IMEPendingShownState()
    private val mIMEHiddenState = IMEHiddenState()

    /**
     * Each posted value closes this machine's keyboard with reason "notify"; for true,
     * KeyBoardManager first records the keyboard state for mActivity.
     */
    private val observer = Observer<Boolean> { needRememberKbdState ->
        AppLogger.info(TAG, "notify close keyboard: $needRememberKbdState ")
        if (needRememberKbdState) {
            KeyBoardManager.rememberKeyboardState(mActivity)
        }
        closeKeyboard(IMECloseParam("notify"))
    }

    /**
     * Removing this machine's observer from the shared LiveData stops its close notifications
     * while other machines keep receiving theirs. The last machine drops the LiveData, so a later
     * init starts with a new one and no stale value.
     */
    fun destroy() {
        AppLogger.info(TAG, "IMEStateMachine destroy")
        sCloseKeyboardLiveData?.removeObserver(observer)
        if (sCloseKeyboardLiveData?.hasObservers() == false) {
            sCloseKeyboardLiveData = null
        }
        openKeyboardMethod = null
        closeKeyboardMethod = null
        imeOpenParam = null
        quit()
    }


    /**
     * The callbacks are stored before start, so whichever state handles the first message can call
     * them. States must be added before setInitialState and start.
     */
    fun init(
        lifecycleOwner: FragmentActivity,
        openKeyboard: CloseObserver<Any>,
        closeKeyboard: CloseObserver<Any>
    ) {
        inited = true
        this.openKeyboardMethod = openKeyboard
        this.closeKeyboardMethod = closeKeyboard
        setDbg(DBG)

        // The shared LiveData is created here if missing before observing with the
        // activity's lifecycle.
        if (sCloseKeyboardLiveData == null) {
            sCloseKeyboardLiveData = MutableLiveData()
        }
        sCloseKeyboardLiveData?.observe(lifecycleOwner, observer)
        mActivity = lifecycleOwner
        addState(mInitState)
        addState(mIMEPendingShownState)
        addState(mIMEShownState)
        addState(mIMEHiddenState)
        setInitialState(mInitState)
        start()
    }

    /**
     * hasFocus is written at once, before the queued message is handled, so the states read the
     * newest focus even for earlier queued opens. Without init it only logs an error and still
     * sends the message.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        AppLogger.info(TAG, "onWindowFocusChanged: $hasFocus")
        if (!inited) {
            AppLogger.error(TAG, "onWindowFocusChanged: Illegal state")
        }
        this.hasFocus = hasFocus
        sendMessage(MSG_WINDOW_FOCUS_CHANGE, hasFocus)
    }


    private fun msg2String(msg: Int?): String {
        return when (msg) {
            MSG_OPEN_KEYBOARD -> "MSG_OPEN"
            MSG_CLOSE_KEYBOARD -> "MSG_CLOSE"
            MSG_WINDOW_FOCUS_CHANGE -> "MSG_FOCUS_CHANGE"
            else -> "UNKNOWN_MSG"
        }
    }

    /**
     * enter throws unless init has run, so no state can be entered on an uninitialized machine.
     */
    open inner class BaseState : State() {
        override fun enter() {
            if (!inited) {
                throw IllegalStateException("IMEStateMachine must be inited before using")
            }
            super.enter()
        }
    }

    /**
     * An open with focus calls the open callback and moves to Shown; without focus it moves to
     * Pending without calling the callback. A close calls the close callback and moves to Hidden.
     */
    inner class InitState : BaseState() {
        override fun processMessage(msg: Message?): Boolean {
            AppLogger.info(TAG, "${this.name} msg: ${msg2String(msg?.what)}  hasFocus: $hasFocus")
            when (msg?.what) {
                MSG_OPEN_KEYBOARD -> {
                    if (hasFocus) {
                        openKeyboardMethod?.onEvent(msg.obj)
                        transitionTo(mIMEShownState)
                    } else {
                        transitionTo(mIMEPendingShownState)
                    }
                    return true
                }

                MSG_CLOSE_KEYBOARD -> {
                    closeKeyboardMethod?.onEvent(msg.obj)
                    transitionTo(mIMEHiddenState)
                    return true
                }

                else -> return super.processMessage(msg)
            }
        }
    }

    /**
     * A repeated open with focus calls the open callback again and stays shown. An open without
     * focus moves to Pending. A focus message goes to super, so losing focus alone does not leave
     * this state.
     */
    inner class IMEShownState : BaseState() {
        override fun processMessage(msg: Message?): Boolean {
            AppLogger.info(TAG, "${this.name} msg: ${msg2String(msg?.what)}  hasFocus: $hasFocus")
            when (msg?.what) {
                MSG_OPEN_KEYBOARD -> {
                    if (hasFocus) {
                        openKeyboardMethod?.onEvent(msg.obj)
                    } else {
                        transitionTo(mIMEPendingShownState)
                    }
                    return true
                }

                MSG_CLOSE_KEYBOARD -> {
                    closeKeyboardMethod?.onEvent(msg.obj)
                    transitionTo(mIMEHiddenState)
                    return true
                }

                else -> return super.processMessage(msg)
            }
        }
    }

    /**
     * An open message goes to super here, but openKeyboard has already replaced imeOpenParam.
     * Example: open(A) and then open(B) without focus, then focus true, calls the callback with B.
     */
    inner class IMEPendingShownState : BaseState() {
        override fun processMessage(msg: Message?): Boolean {
            AppLogger.info(TAG, "${this.name} msg: ${msg2String(msg?.what)}  hasFocus: $hasFocus")
            when (msg?.what) {
                MSG_WINDOW_FOCUS_CHANGE -> {
                    // obj is the Boolean sent by onWindowFocusChanged; a false value is consumed
                    // and the machine keeps waiting.
                    if (msg.obj as Boolean) {
                        openKeyboardMethod?.onEvent(imeOpenParam)
                        transitionTo(mIMEShownState)
                    }
                    return true
                }

                MSG_CLOSE_KEYBOARD -> {
                    closeKeyboardMethod?.onEvent(msg.obj)
                    transitionTo(mIMEHiddenState)
                    return true
                }

                else -> return super.processMessage(msg)
            }
        }
    }

    /**
     * Handles open like InitState. A close while hidden still calls the close callback and
     * re-enters this state.
     */
    inner class IMEHiddenState : BaseState() {
        override fun processMessage(msg: Message?): Boolean {
            AppLogger.info(TAG, "${this.name} msg: ${msg2String(msg?.what)}  hasFocus: $hasFocus")
            when (msg?.what) {
                MSG_OPEN_KEYBOARD -> {
                    if (hasFocus) {
                        openKeyboardMethod?.onEvent(msg.obj)
                        transitionTo(mIMEShownState)
                    } else {
                        transitionTo(mIMEPendingShownState)
                    }
                    return true
                }

                MSG_CLOSE_KEYBOARD -> {
                    closeKeyboardMethod?.onEvent(msg.obj)
                    transitionTo(mIMEHiddenState)
                    return true
                }

                else -> return super.processMessage(msg)
            }
        }
    }


    /**
     * The reason only identifies the request in logs; the object itself is handed to the callbacks
     * as msg.obj.
     */
    data class IMEOpenParam(val reason: String? = "")

    data class IMECloseParam(val reason: String? = "")


    private fun openKeyboard(imeOpenParam: Any?) {
        AppLogger.info(TAG, "openKeyboard: $imeOpenParam")
        this.imeOpenParam = imeOpenParam
        /**
         * arg1 and arg2 are -1 because the states read only what and obj.
         */
        sendMessage(obtainMessage(MSG_OPEN_KEYBOARD, -1, -1, imeOpenParam))
    }

    private fun closeKeyboard(imeCloseParam: Any?) {
        AppLogger.info(TAG, "closeKeyboard: $imeCloseParam")
        sendMessage(obtainMessage(MSG_CLOSE_KEYBOARD, -1, -1, imeCloseParam))
    }

    companion object {
        /**
         * Logs and ignores the request when the context does not implement IHomeKeyboard, or when
         * it has no initialized machine.
         */
        fun closeKeyboard(context: Context?, imeCloseParam: IMECloseParam?) {
            if (context !is IHomeKeyboard) {
                AppLogger.error(TAG, "closeKbd: Illegal IHomeGeneralStmt. $context $imeCloseParam")
                return
            }
            if (context.getKeyboardObserver()?.mIMEStateMachine?.inited == true) {
                context.getKeyboardObserver()?.mIMEStateMachine?.closeKeyboard(imeCloseParam)

            } else {
                AppLogger.error(TAG, "closeKbd: Illegal not init. $context $imeCloseParam")
            }
        }

        fun openKeyboard(context: Context?, imeOpenParam: IMEOpenParam?) {
            if (context !is IHomeKeyboard) {
                AppLogger.error(TAG, "openKbd: Illegal VMStoreOwner. $context $imeOpenParam")
                return
            }
            if (context.getKeyboardObserver()?.mIMEStateMachine?.inited == true) {
                context.getKeyboardObserver()?.mIMEStateMachine?.openKeyboard(imeOpenParam)

            } else {
                AppLogger.error(TAG, "openKbd: Illegal not init. $context $imeOpenParam")
            }
        }


        /**
         * Shared by every instance. postValue delivers on the main thread, and several posts
         * before delivery collapse into the last value; observers receive it only while their
         * activity is at least started.
         */
        private var sCloseKeyboardLiveData: MutableLiveData<Boolean>? = MutableLiveData()
        /**
         * The flag becomes each observer's value and decides whether it records the keyboard state
         * before closing.
         */
        fun notifyCloseKeyboard(
            imeCloseParam: IMECloseParam?,
            needRememberKbdState: Boolean
        ) {
            // Reaches every machine currently observing the shared LiveData; a destroyed machine
            // no longer receives it.
            sCloseKeyboardLiveData?.postValue(needRememberKbdState)
        }

        /**
         * Inside this class this companion TAG is used, not the package-level TAG of the same
         * name; it also names the machine passed to StateMachine.
         */
        const val TAG = "IME_STMT_T2_"
        const val DBG = false
        /**
         * The three message codes must stay distinct; msg2String maps them to log labels.
         */
        const val MSG_OPEN_KEYBOARD = 1
        const val MSG_CLOSE_KEYBOARD = 2
        const val MSG_WINDOW_FOCUS_CHANGE = 3
    }
}

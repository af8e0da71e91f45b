/*
 * Lets a Context expose its edit text and keyboard state holder to IMEStateMachine.
 */
package com.hihonor.aiso.ui.utils

import android.widget.EditText

interface IHomeKeyboard {
    fun getEditTextView(): EditText?
    fun getKeyboardObserver(): IHomeGeneralStmt?
}

/*
 * Receives the user's answer from the personal search authorization dialog.
 */
package com.hihonor.aiso.ui.manager

interface PrivacyCallback {  // 用户是否同意授权回调
    fun onPositiveClicked(isOpen: Boolean)
    fun onNegativeClicked()
}

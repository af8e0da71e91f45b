/*
 * Keyboard state flags plus the IMEStateMachine that IMEStateMachine's companion looks up.
 */
package com.hihonor.aiso.ui.utils

interface IHomeGeneralStmt {
    var savedKbdState: Boolean
    var rememberKeyboardState: Boolean
    var mIMEStateMachine: IMEStateMachine?
}

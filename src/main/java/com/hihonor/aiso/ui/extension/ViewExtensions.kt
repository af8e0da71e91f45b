/*
 * Toggles view visibility, where false maps to GONE rather than INVISIBLE.
 */
package com.hihonor.aiso.ui.extension

import android.view.View

var View.visible : Boolean
        get() = this.visibility == View.VISIBLE
        set(value) {
            this.visibility = if (value) View.VISIBLE else View.GONE
        }

fun View.show() = run { this.visibility = View.VISIBLE }

/*
 * Maps a module name and icon style to an app-logo edge length. The length comes either as a
 * dimension resource resolved through a View's resources, or as a dp value converted with
 * SystemUtils.dpToPx against the application context. Both lookups read the shared
 * appIconSizeSwitch flag on every call, so flipping it changes only sizes computed afterwards.
 * improveLogoSize applies the resource-based size to a view as a square.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.view.View
import com.hihonor.aiso.ui.R
import unnamed.ApplicationHolder
import unnamed.SystemUtils

/**
 * Resolves app icon sizes per module.
 **/
object UxImproveHelper {
    /**
     * Global toggle read at call time by both lookups; when false, every module resolves to 44
     * except MODULE_NAME_LOCAL_ITEM with iconStyle false, which stays at 48 either way.
     */
    var appIconSizeSwitch = false

    const val MODULE_NAME_LOCAL_ITEM = "LOCAL_ITEM_VIEW"

    /**
     * Each branch only chooses a dimension resource id, and the conversion to pixels happens once
     * at the end. iconStyle matters only for MODULE_NAME_LOCAL_ITEM, "0" and "26". Example: "15"
     * with the switch on gives ui_40_dip, and with it off gives ui_44_dip.
     */
    fun View.getAppLogoSize(moduleName: String, iconStyle: Boolean): Int {
        val size = when (moduleName) {
            "SERVICE_ITEM_VIEW" -> R.dimen.ui_44_dip
            "SEC_REC_CARD" -> R.dimen.ui_44_dip
            MODULE_NAME_LOCAL_ITEM -> if (iconStyle) {
                R.dimen.ui_44_dip
            } else {
                R.dimen.ui_48_dip
            }

            "0" -> if (appIconSizeSwitch) {
                if (iconStyle) {
                    R.dimen.app_logo_top_card_icon
                } else {
                    R.dimen.app_logo_top_card_item
                }
            } else {
                R.dimen.ui_44_dip
            }

            "4" -> if (appIconSizeSwitch) {
                R.dimen.ui_46_dip
            } else {
                R.dimen.ui_44_dip
            }

            "12" -> R.dimen.ui_44_dip
            "15" -> if (appIconSizeSwitch) {
                R.dimen.ui_40_dip
            } else {
                R.dimen.ui_44_dip
            }

            "16" -> R.dimen.ui_44_dip
            "25" -> R.dimen.ui_44_dip

            "26" -> if (appIconSizeSwitch) {
                if (iconStyle) {
                    R.dimen.app_logo_top_card_icon
                } else {
                    R.dimen.app_logo_top_card_item
                }
            } else {
                R.dimen.ui_44_dip
            }

            "RECOMMEND_AREA_BG" -> if (appIconSizeSwitch) {
                R.dimen.ui_48_dip
            } else {
                R.dimen.ui_44_dip
            }

            else -> if (appIconSizeSwitch) R.dimen.app_logo else R.dimen.ui_44_dip
        }
        // getDimensionPixelSize turns the chosen dimension into whole pixels for this view's
        // display, so the result can go straight into layout params.
        return context.resources.getDimensionPixelSize(size)
    }

    /**
     * Works in dp and needs no View, resolving through ApplicationHolder's context instead.
     * Unlisted module names get 46 dp with the switch on and 44 dp with it off. "0" and "26" give
     * 44 dp for iconStyle and 40 dp otherwise when the switch is on.
     */
    fun getIconSize(moduleName: String, iconStyle: Boolean): Int {
        return when (moduleName) {
            "SERVICE_ITEM_VIEW",
            "SEC_REC_CARD",
            "25",
            "16",
            "12",
            -> SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)

            MODULE_NAME_LOCAL_ITEM -> SystemUtils.dpToPx(ApplicationHolder.getContext(), if (iconStyle) 44f else 48f)

            "0" -> {
                if (appIconSizeSwitch) {
                    if (iconStyle) {
                        SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                    } else {
                        SystemUtils.dpToPx(ApplicationHolder.getContext(), 40f)
                    }
                } else {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                }
            }

            "4" -> {
                if (appIconSizeSwitch) {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 46f)
                } else {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                }
            }

            "15" ->
                if (appIconSizeSwitch) {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 40f)
                } else {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                }

            "RECOMMEND_AREA_BG" -> {
                if (appIconSizeSwitch) {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 48f)
                } else {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                }
            }

            "26" -> {
                if (appIconSizeSwitch) {
                    if (iconStyle) {
                        SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                    } else {
                        SystemUtils.dpToPx(ApplicationHolder.getContext(), 40f)
                    }
                } else {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                }
            }

            else -> {
                if (appIconSizeSwitch) {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 46f)
                } else {
                    SystemUtils.dpToPx(ApplicationHolder.getContext(), 44f)
                }
            }
        }
    }

    /**
     * Uses the same computed size for width and height, so the logo is drawn square.
     */
    fun View.improveLogoSize(moduleName: String, iconStyle: Boolean) {
        val size = getAppLogoSize(moduleName, iconStyle)
        val layoutParams = this.layoutParams
        layoutParams.height = size
        layoutParams.width = size
        // Assigning layoutParams back, rather than only mutating the object, makes the view
        // request a new layout with the changed size.
        this.layoutParams = layoutParams
    }
}

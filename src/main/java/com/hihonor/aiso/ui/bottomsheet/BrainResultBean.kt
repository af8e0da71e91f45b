/*
 * Item type code for an app entry, kept as a string.
 */
package com.hihonor.aiso.ui.bottomsheet

const val ITEM_TYPE_APP = "0"

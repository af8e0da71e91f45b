/*
 * View type codes for each local search source, and the expand and collapse duration.
 */
package com.hihonor.aiso.ui.bottomsheet

const val SEARCH_LOCAL_NOTEPAD = 101

const val SEARCH_LOCAL_CALENDAR = 104

const val SEARCH_LOCAL_FILE = 106

const val SEARCH_LOCAL_PHOTOS = 114

const val SEARCH_LOCAL_COLLECT = 117

const val SEARCH_LOCAL_AI_SEARCH = 122

const val EXPAND_COLLAPSE_DURATION = 300L

package com.hihonor.aiso.ui.bottomsheet.manger

/**
 * tag when animator end
 */
const val TAG_ANIMATOR_END = 0

/**
 * tag when animator start
 */
const val TAG_ANIMATOR_START = 1

/**
 * module default show num
 */
const val MODULE_DEFAULT_SHOW_NUM = 3

/*
 * Lets a data item name the strategy class that should render it.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.core

interface DataProxyMap {
    fun toProxy(): String
}

/*
 * Routes RecyclerView adapter calls to a list of strategies, using each strategy's index in that
 * list as its view type. Binding rescans the list through getStrategyIndex, while creation indexes
 * the list directly with the view type. Empty payloads fall back to a full bind.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLogger
import java.lang.reflect.ParameterizedType

open class MultiTypeImpl(val strategies: List<Strategy<*, *>>) : IMultiType {

    @Suppress("UNCHECKED_CAST")
    override fun getItemViewType(data: Any): Int {
        return getStrategyIndex(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppLogger.debug(TAG, "onCreateViewHolder viewType=$viewType")
        // viewType is the list index from getItemViewType, so the order of strategies must stay
        // fixed while the adapter holds holders.
        return strategies[viewType].onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        AppLogger.debug(TAG, "onBindViewHolder position=$position $holder")
        val strategy = getStrategy(data)
        strategy.onBindViewHolder(holder, data, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: Any,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val strategy = getStrategy(data)
            strategy.onBindViewHolder(holder, data, position, payloads)
        } else {
            onBindViewHolder(holder, data, position)
        }
    }

    override fun getStrategy(data: Any): Strategy<Any, RecyclerView.ViewHolder> {
        val itemViewType = getItemViewType(data)
        var strategy = strategies[itemViewType]
        return strategy as Strategy<Any, RecyclerView.ViewHolder>
    }

    // Matches the data class against each strategy's first generic type argument;
    // a DataProxyMap item can further select the strategy by its class name.
    override fun getStrategyIndex(data: Any): Int {
        val it = strategies
        var index = 0
        it.forEach {
            // Each strategy must directly extend Strategy with a concrete first type argument, or
            // this cast fails. Both sides render as "class <qualified name>", so only an exact
            // class match counts, not a subclass.
            val type =
                (it.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.get(0)
                    .toString()
            val currentName = it.javaClass.toString()
            if (type == data.javaClass.toString()) {
                // A proxy must equal the strategy's class toString, e.g. "class
                // com.example.FooStrategy". Otherwise the scan goes on to later strategies for the
                // same data class.
                val proxyClass = (data as? DataProxyMap)?.toProxy() ?: currentName
                if (proxyClass == currentName) {
                    return index
                }
            }
            index++
        }
        return -1
    }

    companion object {
        private const val TAG = "MultiTypeImpl"
    }
}

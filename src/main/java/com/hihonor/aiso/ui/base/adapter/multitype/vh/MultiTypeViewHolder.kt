/*
 * A view holder that wraps a ViewBinding, with empty attach and detach hooks for subclasses and a
 * factory that inflates any binding type by reflection.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hihonor.aiso.ui.base.adapter.lifecycle.LifecycleViewHolder

open class MultiTypeViewHolder<VB : ViewBinding>(open val binding: VB) :
    LifecycleViewHolder(binding.root) {

    val mContext: Context = itemView.context

    open fun onAttachedToWindow() {

    }

    open fun onDetachedToWindow() {

    }

    companion object {

        inline fun <reified VB : ViewBinding> newInstance(parent: ViewGroup): MultiTypeViewHolder<VB> {
            val inflateMethod = VB::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            // Invokes the static inflate with attachToParent false, since RecyclerView adds the
            // item view itself. A binding class lacking that signature makes getMethod throw.
            return MultiTypeViewHolder(inflateMethod.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
        }
    }
}

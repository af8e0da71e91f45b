/*
 * A property delegate that binds a Fragment's view through the binding class's static bind(View)
 * method, found by reflection, and caches the result. The first read registers a FragmentManager
 * callback. That callback clears the cache when this fragment's view is destroyed, so the next
 * read binds the new view.
 */
package com.hihonor.aiso.ui.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(classes: Class<T>) {

    private var viewBinding: T? = null

    private val bindMethod = classes.getMethod("bind", View::class.java)

    private val observed = AtomicBoolean(false)

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val vb = viewBinding
        if (vb == null) {
            observe(thisRef)
            @Suppress("UNCHECKED_CAST")
            return (bindMethod.invoke(null, thisRef.view) as T)
                .also { viewBinding = it }
        }
        return vb
    }

    internal fun destroyed() {
        viewBinding = null
    }

    private fun observe(fragment: Fragment) {
        // getAndSet registers the callback at most once per view lifetime, even when several reads
        // miss the cache.
        if (observed.getAndSet(true)) return

        val fragmentManager = fragment.parentFragmentManager

        val lifecycleCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f == fragment) {
                    destroyed()
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    // Clearing the flag lets the first read after the view is recreated register a
                    // fresh callback.
                    observed.set(false)
                }
            }
        }

        fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallback, false)
    }
}

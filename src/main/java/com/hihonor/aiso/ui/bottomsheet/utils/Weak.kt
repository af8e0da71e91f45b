package com.hihonor.aiso.ui.bottomsheet.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** Property delegate that keeps its value only through a [WeakReference]. */
class Weak<T>(initializer: () -> T? = { null }) {
    // The value can be collected whenever nothing else holds it strongly, so getValue may return
    // null even after a non-null set.
    var weakReference = WeakReference(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    // Each set replaces the reference. Setting null clears it.
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakReference = WeakReference(value)
    }
}

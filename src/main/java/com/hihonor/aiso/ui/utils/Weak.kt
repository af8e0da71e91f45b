/*
 * Property delegate holding its value only through a WeakReference, so reads return null once the
 * referent is collected; each assignment wraps the new value in a fresh reference.
 */
package com.hihonor.aiso.ui.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class Weak<T : Any>(initializer: () -> T?) {
    var weakReference: WeakReference<T?> = WeakReference(initializer())

    constructor() : this({ null })

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakReference = WeakReference(value)
    }
}

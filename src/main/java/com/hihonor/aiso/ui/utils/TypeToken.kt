/*
 * Captures a full generic type at runtime through an anonymous subclass, such as object :
 * TypeToken<List<String>>() {}.
 */
package com.hihonor.aiso.ui.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeToken<T> {
    // Type argument given by the anonymous subclass
    fun getType(): Type {
        // The cast fails unless a subclass passes a type argument directly.
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        return com.google.gson.reflect.TypeToken.get(genericSuperclass.actualTypeArguments[0]).type
    }
}

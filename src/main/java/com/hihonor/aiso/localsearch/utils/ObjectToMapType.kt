/*
 * Gson TypeToken capturing Map<String, Any> so Gson can parse into it.
 */
package com.hihonor.aiso.localsearch.utils

import com.google.gson.reflect.TypeToken

class ObjectToMapType : TypeToken<Map<String, Any>>() {
}

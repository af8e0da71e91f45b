/*
 * Gson TypeToken capturing a nullable MutableMap<String, Any> for generic parsing.
 */
package com.hihonor.aiso.localsearch.utils

import com.google.gson.reflect.TypeToken

class JsonObjectToMapType : TypeToken<MutableMap<String, Any>?>() {
}

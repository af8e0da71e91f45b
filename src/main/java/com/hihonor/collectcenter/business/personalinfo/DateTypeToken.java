/*
 * Gson map type token; copySelected uses it to read date values.
 */
package com.hihonor.collectcenter.business.personalinfo;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class DateTypeToken extends TypeToken<Map<String, String>> {
}

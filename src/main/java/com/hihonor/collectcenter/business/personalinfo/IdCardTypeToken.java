/*
 * Gson map type token; copySelected uses it to read identityNo.
 */
package com.hihonor.collectcenter.business.personalinfo;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class IdCardTypeToken extends TypeToken<Map<String, String>> {
}

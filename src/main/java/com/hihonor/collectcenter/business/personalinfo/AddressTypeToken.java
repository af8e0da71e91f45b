/*
 * Gson map type token; copySelected uses it to read detailAddress.
 */
package com.hihonor.collectcenter.business.personalinfo;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AddressTypeToken extends TypeToken<Map<String, String>> {
}

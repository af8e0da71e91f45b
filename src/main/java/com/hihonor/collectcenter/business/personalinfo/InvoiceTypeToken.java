/*
 * Gson map type token; copySelected uses it to read taxNo.
 */
package com.hihonor.collectcenter.business.personalinfo;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class InvoiceTypeToken extends TypeToken<Map<String, String>> {
}

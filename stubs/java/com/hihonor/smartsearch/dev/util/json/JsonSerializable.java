// Written for the on-device search SDK's JsonSerializable (its package had no first-commit file).
package com.hihonor.smartsearch.dev.util.json;

public interface JsonSerializable {
}

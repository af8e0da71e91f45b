/*
 * Enum with the two constants REPLACE_LOCAL_POLICE and MERGE_POLICE and no behavior.
 */
package com.hihonor.rcmsdk.base;

public enum ServerWordPolicy {
    REPLACE_LOCAL_POLICE,
    MERGE_POLICE
}

/*
 * Holds the SDK version number as a constant for version checks.
 */
package com.hihonor.intellianalytics.unifiedaccess.base;

/**
 * version judgment.
 */
public class VersionCodes {
    public static final long SDK_VERSION = 9052L;
}

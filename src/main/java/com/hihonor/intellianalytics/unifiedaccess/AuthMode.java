package com.hihonor.intellianalytics.unifiedaccess;

/**
 * Why a token is asked for: DEFAULT for a scheduled refresh, PRECONNECT when a caller authorizes
 * ahead of its requests.
 */
public enum AuthMode {
    DEFAULT,
    PRECONNECT
}

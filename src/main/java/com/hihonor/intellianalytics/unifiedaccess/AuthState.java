package com.hihonor.intellianalytics.unifiedaccess;

import unnamed.HttpCall;

/**
 * Plain holder. enabled starts false and config stays null until assigned.
 */
public final class AuthState {
    public boolean enabled = false;

    public HttpCall config;
}

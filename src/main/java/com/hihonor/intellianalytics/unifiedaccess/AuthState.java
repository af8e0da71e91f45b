/*
 * Holds an enabled flag, false by default, and an OkHttp call.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import okhttp3.Call;

public final class AuthState {
    public boolean enabled = false;

    public Call config;
}

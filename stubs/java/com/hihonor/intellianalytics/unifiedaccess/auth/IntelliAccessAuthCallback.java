// Stand-in for the intelligent cloud access SDK's IntelliAccessAuthCallback.
package com.hihonor.intellianalytics.unifiedaccess.auth;

public interface IntelliAccessAuthCallback {
}

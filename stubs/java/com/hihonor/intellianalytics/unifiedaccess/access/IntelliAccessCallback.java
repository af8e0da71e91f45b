// Stand-in for the intelligent cloud access SDK's IntelliAccessCallback.
package com.hihonor.intellianalytics.unifiedaccess.access;

public interface IntelliAccessCallback {
}

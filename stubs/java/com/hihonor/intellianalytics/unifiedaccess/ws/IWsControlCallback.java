// Stand-in for the intelligent cloud access SDK's IWsControlCallback.
package com.hihonor.intellianalytics.unifiedaccess.ws;

public interface IWsControlCallback {
}

// Stand-in for the intelligent cloud access SDK's WebSocketProxy.
package com.hihonor.intellianalytics.unifiedaccess.ws;

public class WebSocketProxy {
}

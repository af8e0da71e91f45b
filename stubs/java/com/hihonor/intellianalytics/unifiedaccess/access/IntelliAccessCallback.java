// Stand-in for the intelligent cloud access SDK's IntelliAccessCallback (outside code, no registry serves it).
package com.hihonor.intellianalytics.unifiedaccess.access;

public interface IntelliAccessCallback {
    void onResult(IntelligentAccessResponse response);
}

// Stand-in for the intelligent cloud access SDK's IntelligentAccessContext.
package com.hihonor.intellianalytics.unifiedaccess.access;

public class IntelligentAccessContext {

    public static class Builder {
    }
}

/*
 * Keeps a sink and a query string so that a later getValue2 call can pass both to
 * LocalAiApiService$Companion$queryBrainAgentSearch$1.closeChannelAndCancel and return what it
 * returns.
 */
package com.hihonor.aiso.ui.localsearch.data.service;

import unnamed.CloseableSink;
import unnamed.ValueProvider3;

public final class BrainAgentSearchCall implements ValueProvider3 {
    public final CloseableSink request;

    public final String query;

    public BrainAgentSearchCall(CloseableSink sink, String str) {
        this.request = sink;
        this.query = str;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue2() {
        return LocalAiApiService$Companion$queryBrainAgentSearch$1.closeChannelAndCancel(this.request, this.query);
    }
}

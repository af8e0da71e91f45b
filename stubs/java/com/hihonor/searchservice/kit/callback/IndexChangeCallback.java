// Stand-in for the search service kit's IndexChangeCallback (outside code, no registry serves it): wraps the app's
// index change listener for the search service.
package com.hihonor.searchservice.kit.callback;

import com.hihonor.searchservice.basic.kit.listener.IIndexChangeListener;

public class IndexChangeCallback {
    private final IIndexChangeListener listener;

    public IndexChangeCallback(IIndexChangeListener listener) {
        this.listener = listener;
    }
}

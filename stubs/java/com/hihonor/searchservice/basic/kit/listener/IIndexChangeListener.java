// Stand-in for the on-device search service SDK's IIndexChangeListener.
package com.hihonor.searchservice.basic.kit.listener;

// Told when the search service changes the documents of an index the app listens to.
public interface IIndexChangeListener {
    void onIndexChanged(String index);
}

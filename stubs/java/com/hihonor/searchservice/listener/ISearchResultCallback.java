// Stand-in for the on-device search service SDK's ISearchResultCallback.
package com.hihonor.searchservice.listener;

public interface ISearchResultCallback {
}

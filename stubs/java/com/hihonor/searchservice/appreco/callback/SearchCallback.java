// Stand-in for the on-device search service SDK's SearchCallback.
package com.hihonor.searchservice.appreco.callback;

public interface SearchCallback {
}

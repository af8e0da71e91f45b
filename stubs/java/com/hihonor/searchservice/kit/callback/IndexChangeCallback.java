// Stand-in for the on-device search service SDK's IndexChangeCallback.
package com.hihonor.searchservice.kit.callback;

public class IndexChangeCallback {
}

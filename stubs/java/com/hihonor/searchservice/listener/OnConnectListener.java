// Stand-in for the on-device search service SDK's OnConnectListener.
package com.hihonor.searchservice.listener;

public interface OnConnectListener {
}

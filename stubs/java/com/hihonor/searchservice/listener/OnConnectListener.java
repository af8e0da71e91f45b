// Stand-in for the search service kit's OnConnectListener (outside code, no registry serves it).
package com.hihonor.searchservice.listener;

public interface OnConnectListener {
    void onConnect();

    void onDisconnect();
}

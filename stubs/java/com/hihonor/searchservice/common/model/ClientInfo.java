// Stand-in for the on-device search service SDK's ClientInfo.
package com.hihonor.searchservice.common.model;

// Who is calling the search service: the device, the user, the calling package and its client id. The client sends
// it, as JSON, as the token of every call.
public class ClientInfo {
    private final String deviceId;

    private final int userId;

    private final String packageName;

    private final String clientId;

    private final int clientType;

    private final boolean isRemote;

    public ClientInfo(String deviceId, int userId, String packageName, String clientId, int clientType,
                      boolean isRemote) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.packageName = packageName;
        this.clientId = clientId;
        this.clientType = clientType;
        this.isRemote = isRemote;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClientId() {
        return clientId;
    }
}

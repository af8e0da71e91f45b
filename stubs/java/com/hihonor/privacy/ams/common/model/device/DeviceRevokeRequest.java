// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's request model DeviceRevokeRequest.
package com.hihonor.privacy.ams.common.model.device;

public class DeviceRevokeRequest extends com.hihonor.privacy.ams.common.model.AbstractModel {
}

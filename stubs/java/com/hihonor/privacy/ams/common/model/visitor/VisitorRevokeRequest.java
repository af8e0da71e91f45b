// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's request model VisitorRevokeRequest.
package com.hihonor.privacy.ams.common.model.visitor;

public class VisitorRevokeRequest extends com.hihonor.privacy.ams.common.model.AbstractModel {
}

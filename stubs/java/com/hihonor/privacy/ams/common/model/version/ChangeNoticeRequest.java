// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's request model ChangeNoticeRequest.
package com.hihonor.privacy.ams.common.model.version;

public class ChangeNoticeRequest extends com.hihonor.privacy.ams.common.model.AbstractModel {
}

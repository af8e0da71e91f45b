// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's data model ChangeNoticeResponse.
package com.hihonor.privacy.ams.common.model.version;

public class ChangeNoticeResponse {
}

// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's request model ChangeNoticeRequest.
package com.hihonor.privacy.ams.common.model.version;

import java.util.List;

public class ChangeNoticeRequest extends com.hihonor.privacy.ams.common.model.AbstractModel {
    private List<Integer> agrTypes;
    private List<Long> versions;
    private String language;

    public List<Integer> getAgrTypes() {
        return agrTypes;
    }

    public void setAgrTypes(List<Integer> agrTypes) {
        this.agrTypes = agrTypes;
    }

    public List<Long> getVersions() {
        return versions;
    }

    public void setVersions(List<Long> versions) {
        this.versions = versions;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}

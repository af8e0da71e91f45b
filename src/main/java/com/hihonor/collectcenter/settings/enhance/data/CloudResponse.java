package com.hihonor.collectcenter.settings.enhance.data;

/**
 * Base of the enhanced-service cloud answers read with Gson; each answer adds its own data.
 */
public class CloudResponse {
    /** "0" when the cloud accepted the request, as the other aicloud answers report it. */
    private String code;

    public boolean isSuccess() {
        return "0".equals(code);
    }
}

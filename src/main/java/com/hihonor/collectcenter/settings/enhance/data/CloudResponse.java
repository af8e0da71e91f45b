package com.hihonor.collectcenter.settings.enhance.data;

/**
 * Base of the enhanced-service cloud answers read with Gson; each answer adds its own data.
 */
public class CloudResponse {
}

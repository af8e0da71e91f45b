package com.hihonor.intellianalytics.unifiedaccess;

/**
 * How a call through IntelligentAccessService is authorized; PKI (a device certificate) is the
 * type it routes.
 */
public enum IntelligentAccessAuthType {
    PKI
}

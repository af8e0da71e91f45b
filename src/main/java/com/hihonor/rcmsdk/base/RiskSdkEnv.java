package com.hihonor.rcmsdk.base;

/**
 * The server environment of the risk SDK; ScasCheckClient.getHostByEnv picks the host string
 * resource of each.
 */
public enum RiskSdkEnv {
    DEV_ENV,
    TEST_ENV,
    CN_PROD_ENV,
    EU_PROD_ENV,
    AP_PROD_ENV,
    RU_PROD_ENV,
    OS_TEST_ENV
}

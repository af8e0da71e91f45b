package com.hihonor.android.app;

/**
 * Stand-in for the system's package name constants: the vendor part of package names, and the
 * browser, app market and scanner packages named after it.
 */
public final class GtaPkgNameConstant {
    public static final String GTA_PRODUCT_VENDOR_LOWER = "hihonor";
    public static final String GTA_PACKAGE_NAME_BROWSER = "com." + GTA_PRODUCT_VENDOR_LOWER + ".browser";
    public static final String GTA_PACKAGE_NAME_APPMARKET = "com." + GTA_PRODUCT_VENDOR_LOWER + ".appmarket";
    public static final String GTA_PACKAGE_NAME_SCANNER = "com." + GTA_PRODUCT_VENDOR_LOWER + ".scanner";

    private GtaPkgNameConstant() {
    }
}

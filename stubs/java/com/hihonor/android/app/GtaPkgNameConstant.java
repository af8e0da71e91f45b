package com.hihonor.android.app;

/**
 * Stand-in for the system's package name constants: the vendor part of package names, and the
 * browser and app market packages named after it.
 */
public final class GtaPkgNameConstant {
    public static final String GTA_PRODUCT_VENDOR_LOWER = "hihonor";
    public static final String GTA_PACKAGE_NAME_BROWSER = "com." + GTA_PRODUCT_VENDOR_LOWER + ".browser";
    public static final String GTA_PACKAGE_NAME_APPMARKET = "com." + GTA_PRODUCT_VENDOR_LOWER + ".appmarket";

    private GtaPkgNameConstant() {
    }
}

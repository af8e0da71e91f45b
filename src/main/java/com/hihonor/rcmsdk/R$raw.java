/*
 * Static int ids of raw resources; ScasCheckClient opens honordevs as input to its key derivation.
 */
package com.hihonor.rcmsdk;

public final class R$raw {
    public static int honordevs = 2131886088;
    public static int sensitive = 2131886108;
    public static int sensitive_file_name = 2131886109;
    public static int sensitive_file_name_2 = 2131886110;
    public static int sensitive_v1 = 2131886111;

    private R$raw() {
    }
}

package com.hihonor.android.coauth.fusion;

/** Stand-in for the system's authentication types. */
public enum FusionAuthType {
    PIN,
    FACE,
    FINGERPRINT
}

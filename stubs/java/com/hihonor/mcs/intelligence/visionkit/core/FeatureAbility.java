// Stand-in for the vision kit's ability flag (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.core;

public enum FeatureAbility {
    SUPPORT,
    UN_SUPPORT
}

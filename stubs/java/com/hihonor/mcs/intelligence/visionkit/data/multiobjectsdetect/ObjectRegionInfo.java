// Stand-in for the vision kit's detected object region (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.multiobjectsdetect;

public class ObjectRegionInfo {
}

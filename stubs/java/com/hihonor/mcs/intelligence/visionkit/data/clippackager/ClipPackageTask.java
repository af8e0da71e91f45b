// Stand-in for the vision kit's clip packaging task (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.clippackager;

public class ClipPackageTask {
}

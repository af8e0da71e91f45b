// Stand-in for the Tencent Cloud Object Storage SDK's CosTrackSonarService, its network-tracking reporter (the SDK
// is not served by Maven Central). It reports nothing here.
package com.tencent.cos.xml;

public class CosTrackSonarService {
    /** The SDK's background tracking task; with no tracking server it has nothing to do. */
    public static void a(CosTrackSonarService service) {
    }
}

// Stand-in for the Tencent Cloud Object Storage SDK's CosXmlSimpleService, a client of the storage server (the SDK
// is not served by Maven Central). The app's code only hands it on.
package com.tencent.cos.xml;

public class CosXmlSimpleService {
}

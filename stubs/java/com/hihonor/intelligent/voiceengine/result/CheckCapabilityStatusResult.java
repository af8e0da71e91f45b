// Stand-in for the voice kit's capability status result (outside code, no registry serves it).
package com.hihonor.intelligent.voiceengine.result;

public class CheckCapabilityStatusResult {
}

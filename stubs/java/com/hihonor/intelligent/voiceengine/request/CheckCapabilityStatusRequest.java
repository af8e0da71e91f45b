// Stand-in for the voice kit's capability status request (outside code, no registry serves it).
package com.hihonor.intelligent.voiceengine.request;

public class CheckCapabilityStatusRequest {
}

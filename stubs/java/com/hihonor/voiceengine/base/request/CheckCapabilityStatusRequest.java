// Stand-in for the voice engine's capability status request (outside code, no registry serves
// it): the capability names to check, written to the binder as a string list.
package com.hihonor.voiceengine.base.request;

import java.util.ArrayList;
import java.util.List;

public class CheckCapabilityStatusRequest {
    public List<String> a = new ArrayList<>();
}

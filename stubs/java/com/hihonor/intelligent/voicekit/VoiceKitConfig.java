// Stand-in for the voice kit's configuration (outside code, no registry serves it): the
// endpoint (device and country) that the kit's cloud requests carry.
package com.hihonor.intelligent.voicekit;

import com.hihonor.intelligent.bean.Endpoint;

public class VoiceKitConfig {
    private Endpoint endpoint;

    public Endpoint getEndpoint() {
        return endpoint;
    }
}

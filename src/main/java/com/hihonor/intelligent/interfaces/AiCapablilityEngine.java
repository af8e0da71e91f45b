/*
 * Declares two capability operations, updating capability resources and checking capability
 * status, each taking a request, a Bundle of configuration and a listener; both return void, so
 * any outcome reaches the caller through the listener.
 */
package com.hihonor.intelligent.interfaces;

import android.os.Bundle;

import com.hihonor.intelligent.voiceengine.request.CheckCapabilityStatusRequest;
import com.hihonor.intelligent.voiceengine.result.CheckCapabilityStatusResult;
import com.hihonor.voiceengine.base.request.UpdateCapabilityResRequest;

import unnamed.UpdateCapabilityResListener;

public interface AiCapablilityEngine {
    /**
     * The update call reports through its own UpdateCapabilityResListener, while the status check
     * uses a generic EventListener typed to CheckCapabilityStatusResult.
     */
    void updateCapabilityRes(UpdateCapabilityResRequest updateCapabilityResRequest,
                             Bundle config,
                             UpdateCapabilityResListener callback);

    /**
     * checkCapabilityStatus
     *
     * @param request  request
     * @param config   config
     * @param callback callback
     */
    void checkCapabilityStatus(CheckCapabilityStatusRequest request, Bundle config,
        EventListener<CheckCapabilityStatusResult> callback);

}

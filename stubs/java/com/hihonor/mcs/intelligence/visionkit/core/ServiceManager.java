// Stand-in for the vision kit's service names (outside code, no registry serves it): the name of
// the vision sub-service that a client asks for.
package com.hihonor.mcs.intelligence.visionkit.core;

public final class ServiceManager {
    private ServiceManager() {
    }

    public static final class VisionSubService {
        public static final String VISION_FACE_ENHANCE_SERVICE = "vision_face_enhance_service";

        private VisionSubService() {
        }
    }
}

// Stand-in for the device media library's frame extractor listener (outside code, no registry
// serves it).
package com.hihonor.mcs.media.codec.frameextractor;

public interface ExtractorListener {
    void onError(int errorCode);

    void onPrepared();
}

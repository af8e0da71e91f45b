// Stand-in for the device media library's native frame extractor (outside code, no registry
// serves it). The native codec library is part of the device, not of this build: preparing
// reports error 1002 (no extractor) through the listener, and every decode call returns a frame
// with that error, which ends the caller's decode loop.
package com.hihonor.mcs.media.codec.frameextractor;

public class FrameExtractor {
    private static final int ERR_NO_EXTRACTOR = 1002;

    private ExtractorListener listener;

    public void setOnEventListener(ExtractorListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path, long offset) {
    }

    public void prepareAsync(int mode) {
        if (listener != null) {
            listener.onError(ERR_NO_EXTRACTOR);
        }
    }

    public void start() {
    }

    public FrameInfo decodeFrameNext() {
        return errorFrame();
    }

    public FrameInfo decodeKeyFrameNext() {
        return errorFrame();
    }

    public FrameInfo decodeWithAccurateTime(long timeUs) {
        return errorFrame();
    }

    private static FrameInfo errorFrame() {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.setErr(ERR_NO_EXTRACTOR);
        return frameInfo;
    }

    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getRotation() {
        return 0;
    }

    public int getFps() {
        return 0;
    }

    public void stopSafely() {
    }

    public void releaseSafely() {
    }
}

// Stand-in for the device media library's decoded frame (outside code, no registry serves it):
// err 0 is a frame, other values are the library's status codes.
package com.hihonor.mcs.media.codec.frameextractor;

public class FrameInfo {
    private int err;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}

// Stand-in for the voice access (cloud access) SDK's file helper (outside code, no registry serves it): the handler type
// that receives the stream of a file that was opened.
package com.hihonor.voiceaccess.utils.tools;

import java.io.IOException;
import java.io.InputStream;

public final class FileManager {
    private FileManager() {
    }

    /** Receives an opened file's stream. */
    public interface FileHandler {
        void handle(InputStream inputStream) throws IOException;
    }
}

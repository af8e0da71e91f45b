// Stand-in for the voice access (cloud access) SDK's file upload request (outside code, no registry serves it): the files
// and the metadata text of one upload.
package com.hihonor.voiceaccess.access;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceAccessFileRequest {
    private final List<File> files = new ArrayList<>();
    private String metaData;

    public List<File> getFiles() {
        return files;
    }

    public String getMetaData() {
        return metaData;
    }
}

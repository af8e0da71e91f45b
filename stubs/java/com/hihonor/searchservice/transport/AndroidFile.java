// Stand-in for the search service kit's AndroidFile (outside code, no registry serves it): a local file to hand to the
// search service, with the unique name the service stores it under.
package com.hihonor.searchservice.transport;

import java.io.File;

public class AndroidFile {
    private final String filePath;
    private final String uniqueFileName;

    public AndroidFile(String filePath, String uniqueFileName) {
        this.filePath = filePath;
        this.uniqueFileName = uniqueFileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUniqueFileName() {
        return uniqueFileName;
    }

    /** True when the file exists and can be read. */
    public boolean isAccess() {
        File file = new File(filePath);
        return file.isFile() && file.canRead();
    }
}

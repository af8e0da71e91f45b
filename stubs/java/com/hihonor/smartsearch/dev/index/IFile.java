// Written for the on-device search SDK's IFile (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

/** A file handed to the search index with its document: its path and whether to index its contents. */
public class IFile {
    private final String path;

    private final boolean indexContent;

    public IFile(String path, boolean indexContent) {
        this.path = path;
        this.indexContent = indexContent;
    }

    public String getPath() {
        return path;
    }

    public boolean isIndexContent() {
        return indexContent;
    }
}

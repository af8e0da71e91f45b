/*
 * Describes a file to transfer by its size and URL, along with a list of chunks. Each chunk
 * records a start and end position and its sequence number. The constructor leaves fileName unset,
 * and the chunk list starts empty for callers to fill.
 */
package com.hihonor.intellianalytics.unifiedaccess.bean;

import java.util.ArrayList;
import java.util.List;

public class ObsFileInfo {
    /**
     * fileSize
     */
    public int fileSize;

    /**
     * fileName
     */
    public String fileName;

    /**
     * fileUrl
     */
    public String fileUrl;

    /**
     * chunkList
     */
    public List<Chunk> chunkList = new ArrayList<>();

    /**
     * ObsFileInfo
     *
     * @param fileSize fileSize
     * @param fileUrl  fileUrl
     */
    public ObsFileInfo(int fileSize, String fileUrl) {
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
    }

    @Override
    public String toString() {
        // Prints only the number of chunks, not their ranges, and leaves out fileName.
        return "ObsFileInfo{" + "fileSize=" + fileSize + ", chunkList=" + chunkList.size() + ", fileUrl='" + fileUrl + '\'' + '}';
    }

    /**
     * Chunk
     *
     */
    public static class Chunk {
        /**
         * start
         */
        public int start;

        /**
         * end
         */
        public int end;

        /**
         * serial number
         */
        public int chunkNumber;

        /**
         * Chunk
         *
         * @param start       start
         * @param end         end
         * @param chunkNumber chunkNumber
         */
        public Chunk(int start, int end, int chunkNumber) {
            this.start = start;
            this.end = end;
            this.chunkNumber = chunkNumber;
        }
    }
}

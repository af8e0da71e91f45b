/*
 * Holds one text recognition result: the recognized string, its blocks (each holding lines), a
 * separate line list, and detected entities. Lines are normally read through getLines, which
 * gathers them from the blocks.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegularTextInfo implements Serializable {
    private String value;
    private List<BlockInfo> blockInfos;
    private List<LineInfo> lineInfos;
    /**
     * Copy-on-write list, so iteration sees a stable snapshot while other threads add or remove
     * entities.
     */
    private CopyOnWriteArrayList<EntityInfo> entityResult;

    public RegularTextInfo(List<BlockInfo> blockInfos) {
        this.blockInfos = blockInfos;
    }

    /**
     * True when result or its blocks are null, or when LineInfo.isEmpty holds for every gathered
     * line, including when there are no lines.
     */
    public static boolean isEmpty(RegularTextInfo result) {
        if (result != null && result.getBlockInfos() != null) {
            List<LineInfo> lineInfos = result.getLines();
            if (lineInfos == null) {
                return true;
            }

            for (LineInfo line : lineInfos) {
                if (!LineInfo.isEmpty(line)) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    public List<BlockInfo> getBlockInfos() {
        return this.blockInfos;
    }

    public CopyOnWriteArrayList<EntityInfo> getEntityResult() {
        return this.entityResult;
    }

    /**
     * Returns only the separately set list, which getLines and setBlockInfos do not update.
     */
    public List<LineInfo> getLineInfos() {
        return this.lineInfos;
    }

    /**
     * Builds a fresh list on each call by joining each block's lines in block order; changes to it
     * do not reach the blocks.
     */
    public List<LineInfo> getLines() {
        ArrayList<LineInfo> lines = new ArrayList<>();
        if (this.blockInfos == null) {
            return lines;
        } else {
            for (BlockInfo blockInfo : this.blockInfos) {
                if (blockInfo.getLineList() != null) {
                    lines.addAll(blockInfo.getLineList());
                }
            }

            return lines;
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setBlockInfos(List<BlockInfo> blockInfos) {
        this.blockInfos = blockInfos;
    }

    public void setEntityResult(CopyOnWriteArrayList<EntityInfo> entityResult) {
        this.entityResult = entityResult;
    }

    public void setLineInfos(List<LineInfo> lineInfos) {
        this.lineInfos = lineInfos;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

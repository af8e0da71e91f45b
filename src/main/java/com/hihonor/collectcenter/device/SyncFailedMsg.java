/*
 * Mutable record of one sync failure: its type, error code, node id, toast flag, count and
 * optional text. SyncFailedManager reads the type, code, count and node id to report, store and
 * word the failure.
 */
package com.hihonor.collectcenter.device;

import unnamed.StringHelpers;
import unnamed.MessageFormats;

public class SyncFailedMsg {
    private String errorMsg;
    private int type;
    private int errorCode;
    private boolean isToast;
    private String nodeId;
    private int num;

    /**
     * The count starts at 0 and errorMsg stays null until set, so reportError sends 0 for "number"
     * unless setNum was called.
     */
    public SyncFailedMsg(int type, int errorCode, boolean isToast, String nodeId) {
        this.type = type;
        this.errorCode = errorCode;
        this.isToast = isToast;
        this.nodeId = nodeId;
        this.num = 0;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public int getNum() {
        return this.num;
    }

    public int getType() {
        return this.type;
    }

    public boolean isToast() {
        return this.isToast;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setToast(boolean isToast) {
        this.isToast = isToast;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Supplies the text for the manager's "sync failed msg arrive" log line. num is not included,
     * and the node id and toast flag are added through MessageFormats.appendPair and
     * StringHelpers.m.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SyncFailedMsg{type=");
        builder.append(this.type);
        builder.append(", errorCode='");
        builder.append(this.errorCode);
        builder.append("', errorMsg='");
        builder.append(this.errorMsg);
        builder.append("', nodeId='");
        MessageFormats.appendPair(this.nodeId, "', isToast=", builder);
        return StringHelpers.m(builder, this.isToast, '}');
    }
}

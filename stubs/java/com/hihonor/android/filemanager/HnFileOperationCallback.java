package com.hihonor.android.filemanager;

/** Stand-in for the system file manager's callback: the state and JSON result list of a copy. */
public interface HnFileOperationCallback {
    void onFileCopyEvent(int state, String msg);
}

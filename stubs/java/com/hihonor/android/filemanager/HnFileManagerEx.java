package com.hihonor.android.filemanager;

/**
 * Stand-in for the system file manager's privileged copy between apps. Without the system there
 * is no such copy: the callback hears at once, with state -1, that nothing was copied.
 */
public final class HnFileManagerEx {
    private HnFileManagerEx() {
    }

    public static void copyFile(String packageName, String copyRule, HnFileOperationCallback callback) {
        callback.onFileCopyEvent(-1, "[]");
    }
}

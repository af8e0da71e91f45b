package com.hihonor.android.libcore.io;

import java.io.File;

/** Stand-in for the system's external storage file: a plain File. */
public class ExternalStorageFile extends File {
    public ExternalStorageFile(String path) {
        super(path);
    }
}
